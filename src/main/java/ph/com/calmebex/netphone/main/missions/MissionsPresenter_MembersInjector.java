/*
 * Dagger members injector for MissionsPresenter. It holds one Provider per @Inject field, and
 * injectMembers fills each field from its provider's get(). create only forwards to the
 * constructor, which keeps the providers and asserts each is non-null, a check that runs only with
 * assertions enabled. Whether a field gets a shared or a fresh instance depends on how its
 * provider is scoped, not on this class.
 */
package ph.com.calmebex.netphone.main.missions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.tutorial.ITutorialCache;

public final class MissionsPresenter_MembersInjector
        implements MembersInjector<MissionsPresenter> {
    private final Provider<IConsumerApi> consumerApiProvider;

    private final Provider<IProfileSource> profileSourceProvider;

    private final Provider<IMgmApi> mgmApiProvider;

    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    private final Provider<IRewardsManager> rewardsManagerProvider;

    private final Provider<ITutorialCache> tutorialCacheProvider;

    /**
     * The parameters must keep this order; create passes them positionally, and they are easy to
     * swap because all share the Provider type.
     */
    public MissionsPresenter_MembersInjector(
            Provider<IConsumerApi> consumerApiProvider,
            Provider<IProfileSource> profileSourceProvider,
            Provider<IMgmApi> mgmApiProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider,
            Provider<IRewardsManager> rewardsManagerProvider,
            Provider<ITutorialCache> tutorialCacheProvider) {
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert mgmApiProvider != null;
        this.mgmApiProvider = mgmApiProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
        assert rewardsManagerProvider != null;
        this.rewardsManagerProvider = rewardsManagerProvider;
        assert tutorialCacheProvider != null;
        this.tutorialCacheProvider = tutorialCacheProvider;
    }

    public static MembersInjector<MissionsPresenter> create(
            Provider<IConsumerApi> consumerApiProvider,
            Provider<IProfileSource> profileSourceProvider,
            Provider<IMgmApi> mgmApiProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider,
            Provider<IRewardsManager> rewardsManagerProvider,
            Provider<ITutorialCache> tutorialCacheProvider) {
        return new MissionsPresenter_MembersInjector(
                consumerApiProvider,
                profileSourceProvider,
                mgmApiProvider,
                analyticsManagerProvider,
                rewardsManagerProvider,
                tutorialCacheProvider);
    }

    @Override
    public void injectMembers(MissionsPresenter instance) {
        // Rejects a null instance before any provider is called, so a failed call leaves no field
        // half-set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each injection, so every MissionsPresenter constructed asks the
        // providers again rather than reusing earlier results.
        instance.consumerApi = consumerApiProvider.get();
        instance.profileSource = profileSourceProvider.get();
        instance.mgmApi = mgmApiProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
        instance.rewardsManager = rewardsManagerProvider.get();
        instance.tutorialCache = tutorialCacheProvider.get();
    }
}
