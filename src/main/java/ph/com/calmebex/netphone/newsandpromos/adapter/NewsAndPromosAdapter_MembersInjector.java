/*
 * Supplies NewsAndPromosAdapter's imageLoader field from a Provider. The constructor, or create,
 * stores the provider. Each injectMembers call then asks the provider for a loader and assigns it,
 * throwing NullPointerException for a null adapter.
 */
package ph.com.calmebex.netphone.newsandpromos.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class NewsAndPromosAdapter_MembersInjector implements MembersInjector<NewsAndPromosAdapter> {
    private final Provider<IImageLoader> imageLoaderProvider;

    public NewsAndPromosAdapter_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static MembersInjector<NewsAndPromosAdapter> create(Provider<IImageLoader> imageLoaderProvider) {
        return new NewsAndPromosAdapter_MembersInjector(imageLoaderProvider);
    }

    @Override
    public void injectMembers(NewsAndPromosAdapter instance) {
        injectImageLoader(instance);
    }

    public void injectImageLoader(NewsAndPromosAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called on every injection, so whether adapters share one loader depends on the
        // provider's scope.
        instance.imageLoader = this.imageLoaderProvider.get();
    }
}
