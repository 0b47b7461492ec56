/*
 * Fills the presenter's profileSource and analyticsManager fields from two Providers, calling
 * get() at each injection so the values are whatever the providers supply at that moment.
 */
package ph.com.calmebex.netphone.main.home.freenetToPaymaya;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

/**
 * @see PaymayaBannerPresenter
 */
public final class PaymayaBannerPresenter_MembersInjector
    implements MembersInjector<PaymayaBannerPresenter> {

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public PaymayaBannerPresenter_MembersInjector(
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PaymayaBannerPresenter> create(
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new PaymayaBannerPresenter_MembersInjector(profileSourceProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PaymayaBannerPresenter instance) {
    // Delegates so that both entry points share the same null check and field assignments.
    injectPresenter(instance);
  }

  public void injectPresenter(PaymayaBannerPresenter presenter) {
    // A null target is rejected with NullPointerException before either provider is queried.
    if (presenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      presenter.profileSource = profileSourceProvider.get();
      presenter.analyticsManager = analyticsManagerProvider.get();
    }
  }
}
