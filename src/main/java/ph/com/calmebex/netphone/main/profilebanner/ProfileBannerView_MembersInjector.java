/*
 * Dagger members injector for ProfileBannerView. On injection it assigns the result of the
 * provider's get to the view's imageLoader field. injectMembers casts the raw instance and
 * delegates, and a null instance throws a NullPointerException.
 */
package ph.com.calmebex.netphone.main.profilebanner;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class ProfileBannerView_MembersInjector implements MembersInjector {
    private final Provider<IImageLoader> imageLoaderProvider;

    public ProfileBannerView_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
        // Checked only when the JVM has assertions enabled.
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static MembersInjector<ProfileBannerView> create(Provider<IImageLoader> imageLoaderProvider) {
        return new ProfileBannerView_MembersInjector(imageLoaderProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        injectFields((ProfileBannerView) instance);
    }

    public void injectFields(ProfileBannerView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.imageLoader = imageLoaderProvider.get();
    }
}
