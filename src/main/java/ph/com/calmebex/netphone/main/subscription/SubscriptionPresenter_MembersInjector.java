/*
 * Dagger members injector that fills the presenter's three @Inject fields from the providers given
 * at construction. create is a static factory with the same effect as the constructor, and
 * injectMembers copies one value from each provider into the target.
 */
package ph.com.calmebex.netphone.main.subscription;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class SubscriptionPresenter_MembersInjector
    implements MembersInjector<SubscriptionPresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public SubscriptionPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<SubscriptionPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new SubscriptionPresenter_MembersInjector(
        consumerApiProvider, profileSourceProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionPresenter instance) {
    // A null target is rejected with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
