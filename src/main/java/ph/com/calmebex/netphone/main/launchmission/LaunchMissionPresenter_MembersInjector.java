/*
 * Fills the four @Inject fields of LaunchMissionPresenter from providers given at construction.
 * create is a static factory that returns a new injector over the same four providers, and
 * injectMembers assigns each field from its provider's get in a fixed order.
 */
package ph.com.calmebex.netphone.main.launchmission;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.tutorial.ITutorialCache;

public final class LaunchMissionPresenter_MembersInjector
        implements MembersInjector<LaunchMissionPresenter> {
    /**
     * Each provider is held for the injector's lifetime and queried anew on every injectMembers
     * call.
     */
    private final Provider<IRewardsManager> rewardsManagerProvider;
    private final Provider<IAnalyticsManager> analyticsManagerProvider;
    private final Provider<ITutorialCache> tutorialCacheProvider;
    private final Provider<IProfileSource> profileSourceProvider;

    public LaunchMissionPresenter_MembersInjector(
            Provider<IRewardsManager> rewardsManagerProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider,
            Provider<ITutorialCache> tutorialCacheProvider,
            Provider<IProfileSource> profileSourceProvider) {
        // These asserts run only when the JVM enables assertions; otherwise a null provider is
        // stored and fails later at injectMembers.
        assert rewardsManagerProvider != null;
        this.rewardsManagerProvider = rewardsManagerProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
        assert tutorialCacheProvider != null;
        this.tutorialCacheProvider = tutorialCacheProvider;
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
    }

    public static MembersInjector<LaunchMissionPresenter> create(
            Provider<IRewardsManager> rewardsManagerProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider,
            Provider<ITutorialCache> tutorialCacheProvider,
            Provider<IProfileSource> profileSourceProvider) {
        return new LaunchMissionPresenter_MembersInjector(
                rewardsManagerProvider, analyticsManagerProvider, tutorialCacheProvider, profileSourceProvider);
    }

    @Override
    public void injectMembers(LaunchMissionPresenter instance) {
        // A null presenter is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call overwrites all four fields, including ones already set on this presenter;
        // whether two presenters share an instance depends on how each provider is scoped.
        instance.rewardsManager = rewardsManagerProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
        instance.tutorialCache = tutorialCacheProvider.get();
        instance.profileSource = profileSourceProvider.get();
    }
}
