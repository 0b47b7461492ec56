/*
 * Dagger members injector for MainPresenter. It holds ten providers, one for each injected field.
 * Each injectMembers call takes one instance from every provider and writes it straight into the
 * presenter's package-private fields. The create factory passes its providers on unchanged to the
 * constructor.
 */
package ph.com.calmebex.netphone.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.ads.IAdManager;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.IMgmManager;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.updater.IUpdaterSource;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
    /**
     * Providers are kept rather than instances, so each injection gets its objects when it runs.
     */
    private final Provider<IConsumerApi> consumerApiProvider;

    private final Provider<IProfileSource> profileSourceProvider;

    private final Provider<IRewardsManager> rewardsManagerProvider;

    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    private final Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;

    private final Provider<IMgmApi> mgmApiProvider;

    private final Provider<IMgmManager> mgmManagerProvider;

    private final Provider<IAdManager> adManagerProvider;

    private final Provider<IUpdaterSource> updaterSourceProvider;

    private final Provider<IPrivacyManager> privacyManagerProvider;

    public MainPresenter_MembersInjector(Provider<IConsumerApi> consumerApiProvider,
                                         Provider<IProfileSource> profileSourceProvider, Provider<IRewardsManager> rewardsManagerProvider, Provider<IAnalyticsManager> analyticsManagerProvider, Provider<IFirebaseAnalyticsManager>
                                                 firebaseAnalyticsManagerProvider, Provider<IMgmApi> mgmApiProvider, Provider<IMgmManager> mgmManagerProvider,
                                         Provider<IAdManager> adManagerProvider, Provider<IUpdaterSource> updaterSourceProvider, Provider<IPrivacyManager> privacyManagerProvider) {
        // Each assert checks its provider only when assertions are enabled; with them off, a null
        // provider is accepted and fails at the first injectMembers.
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert rewardsManagerProvider != null;
        this.rewardsManagerProvider = rewardsManagerProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
        assert firebaseAnalyticsManagerProvider != null;
        this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
        assert mgmApiProvider != null;
        this.mgmApiProvider = mgmApiProvider;
        assert mgmManagerProvider != null;
        this.mgmManagerProvider = mgmManagerProvider;
        assert adManagerProvider != null;
        this.adManagerProvider = adManagerProvider;
        assert updaterSourceProvider != null;
        this.updaterSourceProvider = updaterSourceProvider;
        assert privacyManagerProvider != null;
        this.privacyManagerProvider = privacyManagerProvider;
    }

    /**
     * Static factory that passes the providers to the constructor unchanged and in the same order.
     */
    public static MembersInjector<MainPresenter> create(Provider<IConsumerApi> consumerApiProvider,
                                                        Provider<IProfileSource> profileSourceProvider, Provider<IRewardsManager> rewardsManagerProvider, Provider<IAnalyticsManager> analyticsManagerProvider,
                                                        Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider, Provider<IMgmApi> mgmApiProvider,
                                                        Provider<IMgmManager> mgmManagerProvider, Provider<IAdManager> adManagerProvider, Provider<IUpdaterSource> updaterSourceProvider,
                                                        Provider<IPrivacyManager> privacyManagerProvider) {

        return new MainPresenter_MembersInjector(
                consumerApiProvider,
                profileSourceProvider,
                rewardsManagerProvider,
                analyticsManagerProvider,
                firebaseAnalyticsManagerProvider,
                mgmApiProvider,
                mgmManagerProvider,
                adManagerProvider,
                updaterSourceProvider,
                privacyManagerProvider);
    }

    @Override
    public void injectMembers(MainPresenter instance) {
        // A null presenter fails with a NullPointerException before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider's get() is called once per injection, in this order; MainPresenter's
            // injected fields have no access modifier, which lets this class in the same package
            // assign them.
            instance.consumerApi = consumerApiProvider.get();
            instance.profileSource = profileSourceProvider.get();
            instance.rewardsManager = rewardsManagerProvider.get();
            instance.analyticsManager = analyticsManagerProvider.get();
            instance.firebaseAnalyticsManager = firebaseAnalyticsManagerProvider.get();
            instance.mgmApi = mgmApiProvider.get();
            instance.mgmManager = mgmManagerProvider.get();
            instance.adManager = adManagerProvider.get();
            instance.updaterSource = updaterSourceProvider.get();
            instance.privacyManager = privacyManagerProvider.get();
        }
    }

}
