/*
 * Dagger members injector for NewsAndPromosPresenter. It holds one provider for each of the
 * presenter's three @Inject fields, and injectMembers sets each field from its provider's get. The
 * fields are package-private, so this class in the same package can assign them directly.
 */
package ph.com.calmebex.netphone.newsandpromos;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.ads.IAdManager;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;

public final class NewsAndPromosPresenter_MembersInjector
    implements MembersInjector<NewsAndPromosPresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdManager> adManagerProvider;

  public NewsAndPromosPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdManager> adManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later with a NullPointerException in injectMembers.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<NewsAndPromosPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdManager> adManagerProvider) {
    return new NewsAndPromosPresenter_MembersInjector(
        consumerApiProvider, analyticsManagerProvider, adManagerProvider);
  }

  @Override
  public void injectMembers(NewsAndPromosPresenter instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.consumerApi = consumerApiProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.adManager = adManagerProvider.get();
  }
}
