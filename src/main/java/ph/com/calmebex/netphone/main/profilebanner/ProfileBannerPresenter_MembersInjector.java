/*
 * Dagger members injector for ProfileBannerPresenter. It holds one provider per injected field
 * and, on injection, sets consumerApi, profileSource and analyticsManager from them. The create
 * factory returns it typed as a MembersInjector of the presenter. injectMembers casts the raw
 * instance and delegates to injectFields.
 */
package ph.com.calmebex.netphone.main.profilebanner;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class ProfileBannerPresenter_MembersInjector implements MembersInjector {
    private final Provider<IConsumerApi> consumerApiProvider;

    private final Provider<IProfileSource> profileSourceProvider;

    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    public ProfileBannerPresenter_MembersInjector(Provider<IConsumerApi> consumerApiProvider, Provider<IProfileSource> profileSourceProvider, Provider<IAnalyticsManager> analyticsManagerProvider) {
        // These null checks only run when the JVM has assertions enabled.
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static MembersInjector<ProfileBannerPresenter> create(Provider<IConsumerApi> consumerApiProvider, Provider<IProfileSource> profileSourceProvider, Provider<IAnalyticsManager> analyticsManagerProvider) {
        return new ProfileBannerPresenter_MembersInjector(consumerApiProvider, profileSourceProvider, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument that is not a ProfileBannerPresenter throws ClassCastException here.
        injectFields((ProfileBannerPresenter) instance);
    }

    public void injectFields(ProfileBannerPresenter instance) {
        // A null instance fails before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get on every provider, so whether the presenter shares an instance
        // with others depends on how that provider is bound.
        instance.consumerApi = consumerApiProvider.get();
        instance.profileSource = profileSourceProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
    }
}
