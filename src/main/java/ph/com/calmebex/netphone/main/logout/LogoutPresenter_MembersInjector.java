/*
 * Fills LogoutPresenter's injected fields from nine Dagger providers. The constructor or the
 * create factory stores one provider per field, and injectMembers asks each provider for a value
 * and assigns it. LogoutPresenter triggers this through the application component on every
 * attachView, so each attach fetches the values again. The logoutManager provider supplies the
 * ILogoutManager that finishes the logout after the presenter's own cleanup.
 */
package ph.com.calmebex.netphone.main.logout;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

public final class LogoutPresenter_MembersInjector implements MembersInjector<LogoutPresenter> {
  /**
   * One provider for each injected field of LogoutPresenter, resolved only when injectMembers
   * runs.
   */
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IConnectApi> connectApiProvider;

  private final Provider<IMgmApi> mgmApiProvider;

  private final Provider<IPrivacyManager> privacyManagerProvider;

  private final Provider<IPromoManager> promoManagerProvider;

  private final Provider<IRewardsManager> rewardsManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<ILogoutManager> logoutManagerProvider;

  /**
   * With Java assertions disabled these checks do nothing, and a null provider only shows up as a
   * NullPointerException when its get is called in injectMembers.
   */
  public LogoutPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IConnectApi> connectApiProvider,
      Provider<IMgmApi> mgmApiProvider,
      Provider<IPrivacyManager> privacyManagerProvider,
      Provider<IPromoManager> promoManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<ILogoutManager> logoutManagerProvider) {
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert connectApiProvider != null;
    this.connectApiProvider = connectApiProvider;
    assert mgmApiProvider != null;
    this.mgmApiProvider = mgmApiProvider;
    assert privacyManagerProvider != null;
    this.privacyManagerProvider = privacyManagerProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
    assert rewardsManagerProvider != null;
    this.rewardsManagerProvider = rewardsManagerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert logoutManagerProvider != null;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  /**
   * A static factory that forwards to the constructor in the same parameter order and returns a
   * new injector each time.
   */
  public static MembersInjector<LogoutPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IConnectApi> connectApiProvider,
      Provider<IMgmApi> mgmApiProvider,
      Provider<IPrivacyManager> privacyManagerProvider,
      Provider<IPromoManager> promoManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<ILogoutManager> logoutManagerProvider) {
    return new LogoutPresenter_MembersInjector(consumerApiProvider, connectApiProvider, mgmApiProvider, privacyManagerProvider, promoManagerProvider, rewardsManagerProvider, analyticsManagerProvider, profileSourceProvider, logoutManagerProvider);
  }

  /**
   * Assigns all nine fields on every call, including privacyManager, and overwrites whatever an
   * earlier attach had set.
   */
  @Override
  public void injectMembers(LogoutPresenter instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.consumerApi = consumerApiProvider.get();
    instance.connectApi = connectApiProvider.get();
    instance.mgmApi = mgmApiProvider.get();
    instance.privacyManager = privacyManagerProvider.get();
    instance.promoManager = promoManagerProvider.get();
    instance.rewardsManager = rewardsManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.logoutManager = logoutManagerProvider.get();
  }
}
