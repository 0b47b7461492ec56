/*
 * Fills the four @Inject fields of AnalyticsManager from providers. Each injectMembers call takes
 * one value from every provider in turn and assigns it directly, so the fields hold whatever the
 * providers return at that moment, null included. A null instance throws NullPointerException
 * before any provider is touched.
 */
package ph.com.calmebex.netphone.analytics;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.source.installedapps.IInstalledAppsSource;

public final class AnalyticsManager_MembersInjector implements MembersInjector<AnalyticsManager> {
  private final Provider<PackageManager> packageManagerProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<IConsumerApi> consumerApiProvider;
  private final Provider<IInstalledAppsSource> installedAppsSourceProvider;

  public AnalyticsManager_MembersInjector(
      Provider<PackageManager> packageManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IInstalledAppsSource> installedAppsSourceProvider) {
    // Each assert checks its provider only when assertions are enabled; without them a null
    // provider is stored, and the first injectMembers call fails with NullPointerException at its
    // get.
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert installedAppsSourceProvider != null;
    this.installedAppsSourceProvider = installedAppsSourceProvider;
  }

  /**
   * Static entry point taking the providers in the same order as the constructor.
   */
  public static MembersInjector<AnalyticsManager> create(
      Provider<PackageManager> packageManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IInstalledAppsSource> installedAppsSourceProvider) {
    return new AnalyticsManager_MembersInjector(
        packageManagerProvider,
        sharedPreferencesProvider,
        consumerApiProvider,
        installedAppsSourceProvider);
  }

  @Override
  public void injectMembers(AnalyticsManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow the constructor's provider order; a provider that throws leaves the
    // fields after it unset.
    instance.packageManager = packageManagerProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.consumerApi = consumerApiProvider.get();
    instance.installedAppsSource = installedAppsSourceProvider.get();
  }
}
