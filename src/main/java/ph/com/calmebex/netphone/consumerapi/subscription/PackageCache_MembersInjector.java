/*
 * Sets PackageCache's package-private packageDao and preferences fields from two Dagger Providers.
 * It asks each Provider for a value on every injectMembers call.
 */
package ph.com.calmebex.netphone.consumerapi.subscription;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackageCache_MembersInjector implements MembersInjector<PackageCache> {
  private final Provider<PackageDao> packageDaoProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PackageCache_MembersInjector(
      Provider<PackageDao> packageDaoProvider, Provider<SharedPreferences> preferencesProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled.
    assert packageDaoProvider != null;
    this.packageDaoProvider = packageDaoProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PackageCache> create(
      Provider<PackageDao> packageDaoProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PackageCache_MembersInjector(packageDaoProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PackageCache instance) {
    // A null instance fails at once with an explicit message, instead of failing at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.packageDao = packageDaoProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
