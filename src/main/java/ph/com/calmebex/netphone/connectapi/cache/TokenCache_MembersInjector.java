/*
 * Sets a TokenCache's preferences field from a provider, asking the provider for a value on each
 * injectMembers call.
 */
package ph.com.calmebex.netphone.connectapi.cache;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenCache_MembersInjector implements MembersInjector<TokenCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  public TokenCache_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    // This check runs only when Java assertions are enabled.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TokenCache> create(Provider<SharedPreferences> preferencesProvider) {
    return new TokenCache_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(TokenCache instance) {
    // A null target fails with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }
}
