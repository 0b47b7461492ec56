/*
 * Fills a ShopPresenter's four injected fields from Dagger providers. The constructor, or create,
 * which wraps it, only stores the providers. injectMembers calls get on each one at injection
 * time, so the presenter receives whatever each provider yields then.
 */
package ph.com.calmebex.netphone.main.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;

public final class ShopPresenter_MembersInjector implements MembersInjector<ShopPresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;

  public ShopPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider) {
    // These assertions run only when assertions are enabled. Otherwise a null provider is stored
    // and fails later at get().
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert firebaseAnalyticsManagerProvider != null;
    this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
  }

  public static MembersInjector<ShopPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider) {
    return new ShopPresenter_MembersInjector(
        consumerApiProvider,
        profileSourceProvider,
        analyticsManagerProvider,
        firebaseAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(ShopPresenter instance) {
    // A null instance fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly, so these presenter fields must stay non-private.
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.firebaseAnalyticsManager = firebaseAnalyticsManagerProvider.get();
  }
}
