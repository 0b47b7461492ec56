/*
 * Sets the SharedPreferences field on a BaseApi instance from a provider. injectMembers rejects a
 * null instance with a NullPointerException, while the static injectSharedPreferences has no such
 * check. Each call asks the provider anew, so whether instances share one SharedPreferences
 * depends on the provider.
 */
package ph.com.calmebex.netphone.consumerapi.base;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApi_MembersInjector implements MembersInjector<BaseApi> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BaseApi_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {

    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<BaseApi> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BaseApi_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectSharedPreferences(
      BaseApi instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
