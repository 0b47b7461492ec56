/*
 * Dagger members injector that sets ProfileCache.preferences from a provider, reached when
 * ProfileCache's constructor calls inject on the application component. Each injectMembers call
 * asks the provider again, so whether instances share one SharedPreferences depends on that
 * provider's scope.
 */
package ph.com.calmebex.netphone.consumerapi.profile.cache;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileCache_MembersInjector implements MembersInjector<ProfileCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  public ProfileCache_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ProfileCache> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ProfileCache_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(ProfileCache instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }
}
