/*
 * Dagger members injector for InterestPresenter. It holds one provider per injected field, and
 * injectMembers assigns each field from its provider in a fixed order. The presenter's attachView
 * requests injection from the application component, and the four fields can be used only after
 * that. The fields are assigned directly, so they must stay visible within this package.
 */
package ph.com.calmebex.netphone.interest;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class InterestPresenter_MembersInjector implements MembersInjector<InterestPresenter> {
  private final Provider<IConnectApi> connectApiProvider;

  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public InterestPresenter_MembersInjector(
      Provider<IConnectApi> connectApiProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    // The asserts take effect only when assertions are enabled; with them off, a null provider
    // fails later, at injectMembers.
    assert connectApiProvider != null;
    this.connectApiProvider = connectApiProvider;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(InterestPresenter instance) {
    // Rejects a null target explicitly, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether presenters share instances depends on how each
    // provider is scoped.
    instance.connectApi = connectApiProvider.get();
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<InterestPresenter> create(
      Provider<IConnectApi> connectApiProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new InterestPresenter_MembersInjector(
        connectApiProvider,
        consumerApiProvider,
        profileSourceProvider,
        analyticsManagerProvider);
  }
}
