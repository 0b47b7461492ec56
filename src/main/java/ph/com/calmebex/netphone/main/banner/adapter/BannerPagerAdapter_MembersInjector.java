/*
 * Sets BannerPagerAdapter's imageLoader field from a provider, calling the provider once for each
 * injectMembers call; create only wraps the constructor.
 */
package ph.com.calmebex.netphone.main.banner.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class BannerPagerAdapter_MembersInjector implements MembersInjector<BannerPagerAdapter> {

    public BannerPagerAdapter_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
        // This check runs only when the JVM has assertions enabled; otherwise a null provider
        // shows up as an exception at get in injectMembers.
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(BannerPagerAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.imageLoader = imageLoaderProvider
                .get();
    }

    public static MembersInjector<BannerPagerAdapter> create(
            Provider<IImageLoader> imageLoaderProvider) {
        return new BannerPagerAdapter_MembersInjector(imageLoaderProvider);
    }


    private final Provider<IImageLoader> imageLoaderProvider;
}
