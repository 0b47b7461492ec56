/*
 * Fills the six injected fields of a LaunchAppPresenter from Dagger Providers. The constructor, or
 * create, stores one Provider per field. injectMembers then calls get on each Provider and writes
 * the result straight into the presenter's package-visible fields. Because get is called again on
 * every injection, whether instances are shared depends on each provider's scope.
 */
package ph.com.calmebex.netphone.main.launchapp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCache;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

public final class LaunchAppPresenter_MembersInjector implements MembersInjector<LaunchAppPresenter> {
  private final Provider<IConsumerApi> apiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<RecentlyUsedCache> recentlyUsedCacheProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IRewardsManager> rewardsManagerProvider;

  private final Provider<IPromoManager> promoManagerProvider;

  public LaunchAppPresenter_MembersInjector(
      Provider<IConsumerApi> apiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<RecentlyUsedCache> recentlyUsedCacheProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IPromoManager> promoManagerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise null providers are
    // stored without a check.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert recentlyUsedCacheProvider != null;
    this.recentlyUsedCacheProvider = recentlyUsedCacheProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert rewardsManagerProvider != null;
    this.rewardsManagerProvider = rewardsManagerProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
  }

  /**
   * Static factory that forwards all six providers to the constructor in the same order.
   */
  public static MembersInjector<LaunchAppPresenter> create(
      Provider<IConsumerApi> apiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<RecentlyUsedCache> recentlyUsedCacheProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IPromoManager> promoManagerProvider) {
    return new LaunchAppPresenter_MembersInjector(
        apiProvider,
        profileSourceProvider,
        recentlyUsedCacheProvider,
        analyticsManagerProvider,
        rewardsManagerProvider,
        promoManagerProvider);
  }

  @Override
  public void injectMembers(LaunchAppPresenter instance) {
    // A null target fails with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments are independent, so their order here, which follows the providers' order
    // rather than the presenter's declarations, has no effect.
    instance.api = apiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.recentlyUsedCache = recentlyUsedCacheProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.rewardsManager = rewardsManagerProvider.get();
    instance.promoManager = promoManagerProvider.get();
  }
}
