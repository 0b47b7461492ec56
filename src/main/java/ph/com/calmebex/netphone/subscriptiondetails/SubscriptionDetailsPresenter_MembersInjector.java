/*
 * Fills SubscriptionDetailsPresenter's three @Inject fields from providers given at creation.
 * attachView reaches injectMembers through the application component. Each call asks every
 * provider again, so the binding scopes decide whether instances are shared between presenters.
 */
package ph.com.calmebex.netphone.subscriptiondetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class SubscriptionDetailsPresenter_MembersInjector implements MembersInjector<SubscriptionDetailsPresenter> {
    private final Provider<IConsumerApi> consumerApiProvider;
    private final Provider<IProfileSource> profileSourceProvider;
    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    public SubscriptionDetailsPresenter_MembersInjector(Provider<IConsumerApi> consumerApiProvider,
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider shows up
        // later, as a NullPointerException in injectMembers.
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static MembersInjector<SubscriptionDetailsPresenter> create(Provider<IConsumerApi> consumerApiProvider,
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider) {
        return new SubscriptionDetailsPresenter_MembersInjector(consumerApiProvider, profileSourceProvider, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(SubscriptionDetailsPresenter instance) {
        // A null presenter is rejected before any provider is asked for a value.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter's fields are package-private, which lets this class in the same package
        // assign them directly.
        instance.consumerApi = consumerApiProvider.get();
        instance.profileSource = profileSourceProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
    }
}
