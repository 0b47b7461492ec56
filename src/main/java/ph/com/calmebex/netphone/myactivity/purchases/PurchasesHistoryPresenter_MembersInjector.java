/*
 * Dagger MembersInjector that fills the three @Inject fields of PurchasesHistoryPresenter from
 * providers it holds since construction. create is a static factory around the constructor.
 */
package ph.com.calmebex.netphone.myactivity.purchases;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class PurchasesHistoryPresenter_MembersInjector implements MembersInjector<PurchasesHistoryPresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public PurchasesHistoryPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, inside injectMembers.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PurchasesHistoryPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new PurchasesHistoryPresenter_MembersInjector(
        consumerApiProvider, profileSourceProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PurchasesHistoryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider afresh, so whether two presenters share an instance depends on
    // how the providers are scoped. The fields are assigned directly, which requires them to be
    // non-private and in this package.
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
