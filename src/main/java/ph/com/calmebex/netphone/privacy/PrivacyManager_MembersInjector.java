/*
 * Fills PrivacyManager's three @Inject fields: the constructor and create keep the providers, and
 * injectMembers pulls one value from each into the instance.
 */
package ph.com.calmebex.netphone.privacy;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consentapi.IConsentApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class PrivacyManager_MembersInjector implements MembersInjector<PrivacyManager> {
  private final Provider<IConsentApi> consentApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PrivacyManager_MembersInjector(
      Provider<IConsentApi> consentApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // These asserts check the providers only when the JVM runs with assertions enabled.
    assert consentApiProvider != null;
    this.consentApiProvider = consentApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PrivacyManager> create(
      Provider<IConsentApi> consentApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PrivacyManager_MembersInjector(
        consentApiProvider, profileSourceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PrivacyManager instance) {
    // A null target fails fast with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so what an instance receives depends on how each
    // binding is scoped.
    instance.consentApi = consentApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
