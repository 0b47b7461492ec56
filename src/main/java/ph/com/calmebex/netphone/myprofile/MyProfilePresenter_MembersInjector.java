/*
 * A Dagger members injector for MyProfilePresenter, the type of object a Dagger component uses for
 * an inject(...) call. It holds one Provider per @Inject field of the presenter. injectMembers
 * reads each provider and assigns the result straight to the matching package-visible field, so
 * whether a field gets a shared or a new instance depends on how that provider is bound.
 */
package ph.com.calmebex.netphone.myprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

public final class MyProfilePresenter_MembersInjector implements MembersInjector<MyProfilePresenter> {
    private final Provider<IProfileSource> profileSourceProvider;
    private final Provider<IAnalyticsManager> analyticsManagerProvider;
    private final Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;
    private final Provider<IConsumerApi> consumerApiProvider;
    private final Provider<IConnectApi> connectApiProvider;
    private final Provider<IRewardsManager> rewardsManagerProvider;

    /**
     * The assert statements run only when the JVM has assertions enabled; otherwise null providers
     * are stored without complaint.
     */
    public MyProfilePresenter_MembersInjector(
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider,
            Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider,
            Provider<IConsumerApi> consumerApiProvider,
            Provider<IConnectApi> connectApiProvider,
            Provider<IRewardsManager> rewardsManagerProvider) {
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
        assert firebaseAnalyticsManagerProvider != null;
        this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert connectApiProvider != null;
        this.connectApiProvider = connectApiProvider;
        assert rewardsManagerProvider != null;
        this.rewardsManagerProvider = rewardsManagerProvider;
    }

    /**
     * Static factory with the same six providers, in the same order as the constructor.
     */
    public static MembersInjector<MyProfilePresenter> create(
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider,
            Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider,
            Provider<IConsumerApi> consumerApiProvider,
            Provider<IConnectApi> connectApiProvider,
            Provider<IRewardsManager> rewardsManagerProvider) {
        return new MyProfilePresenter_MembersInjector(
                profileSourceProvider,
                analyticsManagerProvider,
                firebaseAnalyticsManagerProvider,
                consumerApiProvider,
                connectApiProvider,
                rewardsManagerProvider);
    }

    @Override
    public void injectMembers(MyProfilePresenter instance) {
        // Rejects null with a NullPointerException before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.profileSource = profileSourceProvider.get();
            instance.analyticsManager = analyticsManagerProvider.get();
            instance.firebaseAnalyticsManager = firebaseAnalyticsManagerProvider.get();
            instance.consumerApi = consumerApiProvider.get();
            instance.connectApi = connectApiProvider.get();
            instance.rewardsManager = rewardsManagerProvider.get();
        }
    }
}
