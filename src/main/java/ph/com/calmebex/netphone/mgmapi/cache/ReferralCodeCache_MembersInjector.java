/*
 * Dagger members injector that fills ReferralCodeCache's sharedPreferences field from a Provider.
 * create builds the injector, and injectMembers rejects a null instance.
 */
package ph.com.calmebex.netphone.mgmapi.cache;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralCodeCache_MembersInjector implements MembersInjector<ReferralCodeCache> {

  private final Provider<SharedPreferences> provider;

  public ReferralCodeCache_MembersInjector(Provider<SharedPreferences> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ReferralCodeCache> create(
      Provider<SharedPreferences> provider) {
    return new ReferralCodeCache_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ReferralCodeCache instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls provider.get() on every injection, so whether instances share one SharedPreferences
    // depends on the provider.
    instance.sharedPreferences = provider.get();
  }
}
