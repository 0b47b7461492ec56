/*
 * Fills the injected image loader field of a HomeMissionCard. A Provider is captured once at
 * construction, and each injectMembers call asks it for a loader and assigns it to the card. A
 * null card is rejected with a NullPointerException before the provider is touched.
 */
package ph.com.calmebex.netphone.main.home.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class HomeMissionCard_MembersInjector implements MembersInjector<HomeMissionCard> {
    private final Provider<IImageLoader> imageLoaderProvider;

    public HomeMissionCard_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static MembersInjector<HomeMissionCard> create(Provider<IImageLoader> imageLoaderProvider) {
        return new HomeMissionCard_MembersInjector(imageLoaderProvider);
    }

    @Override
    public void injectMembers(HomeMissionCard instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called on every injection, so whether cards share one loader depends on how
            // the provider is bound.
            instance.imageLoader = imageLoaderProvider.get();
        }
    }
}
