/*
 * Dagger members injector for BannerPresenter. It holds one Provider per injected field, and
 * injectMembers assigns consumerApi, profileSource and analyticsManager from them in that order.
 * The presenter's fields are package-private, so this class in the same package writes them
 * directly.
 */
package ph.com.calmebex.netphone.main.banner;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class BannerPresenter_MembersInjector implements MembersInjector<BannerPresenter> {
    private final Provider<IConsumerApi> consumerApiProvider;

    private final Provider<IProfileSource> profileSourceProvider;

    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    public BannerPresenter_MembersInjector(
            Provider<IConsumerApi> consumerApiProvider,
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails only when get is called.
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public void injectMembers(BannerPresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<BannerPresenter> create(
            Provider<IConsumerApi> consumerApiProvider,
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider) {
        return new BannerPresenter_MembersInjector(
                consumerApiProvider, profileSourceProvider, analyticsManagerProvider);
    }

    /**
     * Each call takes a value from every provider; whether repeated calls yield the same instances
     * depends on the providers' scopes.
     */
    public void injectPresenter(BannerPresenter instance) {
        // A null instance is rejected before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.consumerApi = consumerApiProvider.get();
        instance.profileSource = profileSourceProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
    }
}
