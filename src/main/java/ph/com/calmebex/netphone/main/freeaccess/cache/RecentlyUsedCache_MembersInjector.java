/*
 * Fills the package-visible preferences field of a RecentlyUsedCache with a value fetched from a
 * Provider at injection time. The field must stay non-private for the direct assignment in
 * injectMembers to compile.
 */
package ph.com.calmebex.netphone.main.freeaccess.cache;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentlyUsedCache_MembersInjector implements MembersInjector<RecentlyUsedCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  public RecentlyUsedCache_MembersInjector(Provider<SharedPreferences> preferencesProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RecentlyUsedCache> create(Provider<SharedPreferences> preferencesProvider) {  
    return new RecentlyUsedCache_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(RecentlyUsedCache instance) {  
    if (instance == null) {
      // A null instance is rejected up front rather than failing on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }
}
