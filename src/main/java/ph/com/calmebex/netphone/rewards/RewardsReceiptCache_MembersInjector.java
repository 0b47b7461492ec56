/*
 * Supplies the SharedPreferences dependency of RewardsReceiptCache by assigning the provider's
 * value directly to its package-visible preferences field.
 */
package ph.com.calmebex.netphone.rewards;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsReceiptCache_MembersInjector
    implements MembersInjector<RewardsReceiptCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  public RewardsReceiptCache_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RewardsReceiptCache> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new RewardsReceiptCache_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(RewardsReceiptCache instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether cache instances share one SharedPreferences
    // depends on the provider's scope.
    instance.preferences = preferencesProvider.get();
  }
}
