/*
 * Dagger members injector that fills VoyagerAdsPresenter's analyticsManager field from a provider.
 * injectMembers delegates to injectPresenter, which rejects a null target before assigning.
 */
package ph.com.calmebex.netphone.voyagerads;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;

public final class VoyagerAdsPresenter_MembersInjector implements MembersInjector<VoyagerAdsPresenter> {
    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    public VoyagerAdsPresenter_MembersInjector(
            Provider<IAnalyticsManager> analyticsManagerProvider) {
        // Checked only when assertions are enabled.
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public void injectMembers(VoyagerAdsPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(VoyagerAdsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider on each injection, so whether the same manager is reused depends on
        // that provider's scope.
        instance.analyticsManager = analyticsManagerProvider.get();
    }

    public static MembersInjector<VoyagerAdsPresenter> create(Provider<IAnalyticsManager> analyticsManagerProvider) {
        return new VoyagerAdsPresenter_MembersInjector(analyticsManagerProvider);
    }
}
