/*
 * Dagger members injector that sets RaffleEntryCache.preferences from a provider, reached when
 * RaffleEntryCache's constructor calls inject on the application component. Each injectMembers
 * call asks the provider again, so whether caches share one SharedPreferences depends on that
 * provider's scope.
 */
package ph.com.calmebex.netphone.consumerapi.promo;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RaffleEntryCache_MembersInjector implements MembersInjector<RaffleEntryCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  public RaffleEntryCache_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RaffleEntryCache> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new RaffleEntryCache_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(RaffleEntryCache instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }
}
