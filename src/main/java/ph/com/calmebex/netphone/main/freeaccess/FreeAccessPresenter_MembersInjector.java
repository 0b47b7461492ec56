/*
 * Sets the five injected fields of a FreeAccessPresenter from Dagger providers. create wraps the
 * providers in an injector, and injectMembers calls get() on each provider and writes the result
 * into the matching field, so the presenter's injected fields must stay visible to this package.
 */
package ph.com.calmebex.netphone.main.freeaccess;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.ads.IAdManager;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCache;

public final class FreeAccessPresenter_MembersInjector implements MembersInjector<FreeAccessPresenter> {
  private final Provider<IConsumerApi> apiProvider;
  private final Provider<IProfileSource> profileSourceProvider;
  private final Provider<RecentlyUsedCache> recentlyUsedCacheProvider;
  private final Provider<IAnalyticsManager> analyticsManagerProvider;
  private final Provider<IAdManager> adManagerProvider;

  public FreeAccessPresenter_MembersInjector(Provider<IConsumerApi> apiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<RecentlyUsedCache> recentlyUsedCacheProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdManager> adManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert recentlyUsedCacheProvider != null;
    this.recentlyUsedCacheProvider = recentlyUsedCacheProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<FreeAccessPresenter> create(Provider<IConsumerApi> apiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<RecentlyUsedCache> recentlyUsedCacheProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdManager> adManagerProvider) {
    return new FreeAccessPresenter_MembersInjector(
        apiProvider, profileSourceProvider, recentlyUsedCacheProvider, analyticsManagerProvider, adManagerProvider);
  }

  @Override
  public void injectMembers(FreeAccessPresenter instance) {
    // A null presenter fails here before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked again on every call, so whether presenters share instances depends on
    // each provider's scope.
    instance.api = apiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.recentlyUsedCache = recentlyUsedCacheProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.adManager = adManagerProvider.get();
  }
}
