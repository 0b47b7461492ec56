/*
 * Dagger members injector for BannerView: injectMembers writes a value from the image-loader
 * Provider into the view's package-private imageLoader field and rejects a null instance with a
 * NullPointerException.
 */
package ph.com.calmebex.netphone.main.banner;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class BannerView_MembersInjector implements MembersInjector<BannerView> {
    private final Provider<IImageLoader> imageLoaderProvider;

    public BannerView_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
        // Checked only when assertions are enabled at runtime.
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(BannerView instance) {
        injectView(instance);
    }

    public static MembersInjector<BannerView> create(Provider<IImageLoader> imageLoaderProvider) {
        return new BannerView_MembersInjector(imageLoaderProvider);
    }

    public void injectView(BannerView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.imageLoader = imageLoaderProvider.get();
    }
}
