/*
 * Each injectMembers call asks every provider for get again, so whether presenters share instances
 * depends on the providers. The constructor and create take the providers in the same order the
 * fields are set: profile source, analytics, Firebase analytics, rewards. create only wraps the
 * constructor.
 */
package ph.com.calmebex.netphone.main.drawer;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

/**
 * Fills DrawerPresenter's four injected fields from their providers. attachView reads profileSource
 * right after injecting.
 */
public final class DrawerPresenter_MembersInjector implements MembersInjector<DrawerPresenter> {

    public DrawerPresenter_MembersInjector(Provider<IProfileSource> profileSourceProvider,
                                           Provider<IAnalyticsManager> analyticsManagerProvider,
                                           Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider,
                                           Provider<IRewardsManager> rewardsManagerProvider) {
        // These asserts run only when JVM assertions are enabled; without them, a null provider
        // shows up as an exception at its get in injectMembers.
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
        assert firebaseAnalyticsManagerProvider != null;
        this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
        assert rewardsManagerProvider != null;
        this.rewardsManagerProvider = rewardsManagerProvider;
    }

    @Override
    public void injectMembers(DrawerPresenter instance) {
        // A null presenter is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // profileSource is set first; if a later provider throws, the fields set before it stay
        // set.
        instance.profileSource = profileSourceProvider
                .get();
        instance.analyticsManager = analyticsManagerProvider.get();
        instance.firebaseAnalyticsManager = firebaseAnalyticsManagerProvider
                .get();
        instance.rewardsManager = rewardsManagerProvider
                .get();
    }

    /**
     * Static factory taking the same parameter order as the constructor.
     */
    public static MembersInjector<DrawerPresenter> create(
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider,
            Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider,
            Provider<IRewardsManager> rewardsManagerProvider) {
        return new DrawerPresenter_MembersInjector(
                profileSourceProvider,
                analyticsManagerProvider,
                firebaseAnalyticsManagerProvider,
                rewardsManagerProvider);
    }


    /**
     * Held for the injector's lifetime and asked again on every injection.
     */
    private final Provider<IProfileSource> profileSourceProvider;

    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    private final Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;

    private final Provider<IRewardsManager> rewardsManagerProvider;
}
