/*
 * Fills LogoutManager's injected fields from nine Dagger providers. The constructor or the create
 * factory stores one provider per field, and each injectMembers call asks every provider for a
 * value and assigns it to the matching field. LogoutManager calls the application component's
 * inject from clearSession, so this runs each time a session is cleared. Whether repeated calls
 * return the same instances depends on each provider's scope, which is set outside this class.
 */
package ph.com.calmebex.netphone.main.logout;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

public final class LogoutManager_MembersInjector implements MembersInjector<LogoutManager> {
  /**
   * There is one provider per injected field of LogoutManager. Each is kept, not resolved at
   * construction, so values are fetched only when injectMembers runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IConnectApi> connectApiProvider;

  private final Provider<IMgmApi> mgmApiProvider;

  private final Provider<IPromoManager> promoManagerProvider;

  private final Provider<IRewardsManager> rewardsManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAuthApi> authApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  /**
   * The asserts run only when Java assertions are enabled. Otherwise a null provider is accepted
   * here and only fails with a NullPointerException at its get call in injectMembers.
   */
  public LogoutManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IConnectApi> connectApiProvider,
      Provider<IMgmApi> mgmApiProvider,
      Provider<IPromoManager> promoManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAuthApi> authApiProvider,
      Provider<IProfileSource> profileSourceProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert connectApiProvider != null;
    this.connectApiProvider = connectApiProvider;
    assert mgmApiProvider != null;
    this.mgmApiProvider = mgmApiProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
    assert rewardsManagerProvider != null;
    this.rewardsManagerProvider = rewardsManagerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert authApiProvider != null;
    this.authApiProvider = authApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
  }

  /**
   * A static factory with the same parameter order as the constructor. It returns a new injector
   * on every call.
   */
  public static MembersInjector<LogoutManager> create(
      Provider<Context> contextProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IConnectApi> connectApiProvider,
      Provider<IMgmApi> mgmApiProvider,
      Provider<IPromoManager> promoManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAuthApi> authApiProvider,
      Provider<IProfileSource> profileSourceProvider) {
    return new LogoutManager_MembersInjector(contextProvider, consumerApiProvider, connectApiProvider, mgmApiProvider, promoManagerProvider, rewardsManagerProvider, analyticsManagerProvider, authApiProvider, profileSourceProvider);
  }

  /**
   * Each call fetches all nine values again, so fields already set are overwritten even if they
   * were set earlier.
   */
  @Override
  public void injectMembers(LogoutManager instance) {
    // A null target is rejected at once, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.consumerApi = consumerApiProvider.get();
    instance.connectApi = connectApiProvider.get();
    instance.mgmApi = mgmApiProvider.get();
    instance.promoManager = promoManagerProvider.get();
    instance.rewardsManager = rewardsManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.authApi = authApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
  }
}
