/*
 * Assigns each @Inject field of a SplashPresenter from its own provider, calling get() once per
 * field on every injection. injectMembers delegates to injectSplashPresenter, and create wraps the
 * constructor. Whether the presenter shares objects with other classes depends on how each
 * provider is scoped.
 */
package ph.com.calmebex.netphone.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.promo.IPromoManager;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IConnectApi> connectApiProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IPromoManager> promoManagerProvider;

  public SplashPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IConnectApi> connectApiProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IPromoManager> promoManagerProvider) {
    // These asserts run only with assertions enabled; without them a null provider shows up as a
    // NullPointerException at injection time.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert connectApiProvider != null;
    this.connectApiProvider = connectApiProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectSplashPresenter(instance);
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IConnectApi> connectApiProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IPromoManager> promoManagerProvider) {
    return new SplashPresenter_MembersInjector(
        consumerApiProvider,
        profileSourceProvider,
        connectApiProvider,
        analyticsManagerProvider,
        promoManagerProvider);
  }

  public void injectSplashPresenter(SplashPresenter instance) {
    // A null presenter is rejected before any provider is called, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    // The IConnectApi provider fills the field named loginApi.
    instance.loginApi = connectApiProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.promoManager = promoManagerProvider.get();
  }
}
