package ph.com.calmebex.netphone.consumerapi.rewards.cache;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the package-visible preferences field of a PointsCache from a Provider of
 * SharedPreferences. The provider is asked again on every injectMembers call.
 */
public final class PointsCache_MembersInjector implements MembersInjector<PointsCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  public PointsCache_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    // This runs only when JVM assertions are on; otherwise a null provider fails later, when get()
    // is called in injectMembers.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PointsCache> create(Provider<SharedPreferences> preferencesProvider) {
    return new PointsCache_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(PointsCache instance) {
    // A null target throws instead of being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }
}
