/*
 * Fills HomePresenter's injected fields from six providers. The constructor or the static create
 * factory stores one Provider per field, asserting each is non-null when assertions are enabled.
 * injectMembers then calls get() on each provider and assigns the result directly to the
 * package-visible field, in the order the fields are declared. Each injectMembers call asks the
 * providers again, so whether instances are shared depends on how each provider is bound.
 */
package ph.com.calmebex.netphone.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.source.freenettopaymaya.IF2PPromoS3Source;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IF2PPromoS3Source> f2PPromoS3SourceProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IRewardsManager> rewardsManagerProvider;

  private final Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;

  public HomePresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IF2PPromoS3Source> f2PPromoS3SourceProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider) {
    // These assert statements run only when Java assertions are enabled. Otherwise a null provider
    // is accepted here and fails later in injectMembers.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert f2PPromoS3SourceProvider != null;
    this.f2PPromoS3SourceProvider = f2PPromoS3SourceProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert rewardsManagerProvider != null;
    this.rewardsManagerProvider = rewardsManagerProvider;
    assert firebaseAnalyticsManagerProvider != null;
    this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
  }

  /**
   * Static factory that returns the same injector the constructor builds.
   */
  public static MembersInjector<HomePresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IF2PPromoS3Source> f2PPromoS3SourceProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider) {
    return new HomePresenter_MembersInjector(
      consumerApiProvider, f2PPromoS3SourceProvider, profileSourceProvider, analyticsManagerProvider, rewardsManagerProvider, firebaseAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A null target fails at once with an explicit message, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes go straight to the fields with no setter, which is why those fields can't be private.
    instance.consumerApi = consumerApiProvider.get();
    instance.f2PPromoS3Source = f2PPromoS3SourceProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.rewardsManager = rewardsManagerProvider.get();
    instance.firebaseAnalyticsManager = firebaseAnalyticsManagerProvider.get();
  }
}
