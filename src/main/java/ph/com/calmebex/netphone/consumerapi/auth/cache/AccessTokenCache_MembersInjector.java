/*
 * Sets the preferences field of AccessTokenCache from a provider. injectMembers rejects a null
 * target and calls get on the provider each time it runs.
 */
package ph.com.calmebex.netphone.consumerapi.auth.cache;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessTokenCache_MembersInjector implements MembersInjector<AccessTokenCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AccessTokenCache_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    // Active only when assertions are enabled, so otherwise a null provider fails later, at get.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AccessTokenCache> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new AccessTokenCache_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AccessTokenCache instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because preferences has package access in the same package.
    instance.preferences = preferencesProvider.get();
  }
}
