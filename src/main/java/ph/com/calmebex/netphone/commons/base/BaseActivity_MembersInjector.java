/*
 * Injector for BaseActivity that copies a profile source and an analytics manager from their
 * providers into the activity's package-visible fields. The providers are checked for null only
 * through assertions, which run only when assertions are enabled.
 */
package ph.com.calmebex.netphone.commons.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<IProfileSource> profileSourceProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new BaseActivity_MembersInjector(profileSourceProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity fails fast here with an explicit message, rather than on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers anew, so whether instances are shared depends on the
    // providers' scope.
    instance.profileSource = profileSourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * The static helpers set one field each, from a provider that the caller passes in.
   */
  public static void injectProfileSource(
      BaseActivity instance, Provider<IProfileSource> profileSourceProvider) {
    instance.profileSource = profileSourceProvider.get();
  }

  public static void injectAnalyticsManager(
      BaseActivity instance, Provider<IAnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
