/*
 * Dagger MembersInjector for EnterpriseAppsCache. It keeps a SharedPreferences provider and sets
 * the cache's package-visible preferences field from it. Each injectMembers call asks the provider
 * again, so the instance receives whatever the provider returns at that moment.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.cache;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterpriseAppsCache_MembersInjector implements MembersInjector<EnterpriseAppsCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  public EnterpriseAppsCache_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(EnterpriseAppsCache instance) {
    // A null instance is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<EnterpriseAppsCache> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new EnterpriseAppsCache_MembersInjector(preferencesProvider);
  }
}
