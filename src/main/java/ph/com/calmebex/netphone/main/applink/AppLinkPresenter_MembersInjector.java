/*
 * Fills the seven injected fields of an AppLinkPresenter from providers supplied at construction.
 * create is a static factory that wraps the constructor. injectMembers asks each provider for a
 * value on every call and assigns it to the matching field, so the presenter receives whatever
 * each provider returns at that moment. Until injectMembers runs on an instance, those fields stay
 * null, so code that reads them must run after injection.
 */
package ph.com.calmebex.netphone.main.applink;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.ads.IAdManager;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

public final class AppLinkPresenter_MembersInjector implements MembersInjector<AppLinkPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IRewardsManager> rewardsManagerProvider;

  private final Provider<IAdManager> adManagerProvider;

  private final Provider<IPromoManager> promoManagerProvider;

  public AppLinkPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IAdManager> adManagerProvider,
      Provider<IPromoManager> promoManagerProvider) {
    // These null checks run only when the JVM has assertions enabled, and otherwise a null
    // provider is stored and fails later when get is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert rewardsManagerProvider != null;
    this.rewardsManagerProvider = rewardsManagerProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
  }

  public static MembersInjector<AppLinkPresenter> create(
      Provider<Context> contextProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IAdManager> adManagerProvider,
      Provider<IPromoManager> promoManagerProvider) {
    return new AppLinkPresenter_MembersInjector(
        contextProvider,
        consumerApiProvider,
        profileSourceProvider,
        analyticsManagerProvider,
        rewardsManagerProvider,
        adManagerProvider,
        promoManagerProvider);
  }

  @Override
  public void injectMembers(AppLinkPresenter instance) {
    // A null presenter is rejected with an explicit NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignment order differs from the field order in AppLinkPresenter, but this has no
    // effect because each field is set independently.
    instance.context = contextProvider.get();
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.rewardsManager = rewardsManagerProvider.get();
    instance.adManager = adManagerProvider.get();
    instance.promoManager = promoManagerProvider.get();
  }
}
