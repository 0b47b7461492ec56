/*
 * Dagger MembersInjector that sets the package-visible preferences field of DomainsCache from a
 * provider. The provider is asked again on every injectMembers call, so what the instance receives
 * depends on the provider's scope.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.cache;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DomainsCache_MembersInjector implements MembersInjector<DomainsCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  public DomainsCache_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(DomainsCache instance) {
    // A null instance is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<DomainsCache> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new DomainsCache_MembersInjector(preferencesProvider);
  }
}
