/*
 * Dagger members injector for the referral presenter. It holds one provider per injected field.
 * injectMembers pulls a value from each provider and writes it straight into the presenter's
 * package-visible fields, and create builds an injector from the four providers.
 */
package ph.com.calmebex.netphone.referral;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;

public final class ReferralPresenter_MembersInjector implements MembersInjector<ReferralPresenter> {
  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IMgmApi> mgmApiProvider;

  public ReferralPresenter_MembersInjector(
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IMgmApi> mgmApiProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise null providers are
    // accepted here and only fail when injectMembers calls get on them.
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert mgmApiProvider != null;
    this.mgmApiProvider = mgmApiProvider;
  }

  @Override
  public void injectMembers(ReferralPresenter instance) {
    // Rejects a null target up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so whether the presenter gets shared or fresh
    // instances depends on how each binding is scoped.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.mgmApi = mgmApiProvider.get();
  }

  public static MembersInjector<ReferralPresenter> create(
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IMgmApi> mgmApiProvider) {
    return new ReferralPresenter_MembersInjector(
        analyticsManagerProvider,
        consumerApiProvider,
        profileSourceProvider,
        mgmApiProvider);
  }
}
