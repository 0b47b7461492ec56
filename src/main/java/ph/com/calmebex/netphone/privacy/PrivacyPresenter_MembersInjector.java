/*
 * Sets the profile source, consent API and privacy manager fields of a PrivacyPresenter from three
 * providers kept by the constructor or by create.
 */
package ph.com.calmebex.netphone.privacy;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consentapi.IConsentApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class PrivacyPresenter_MembersInjector
    implements MembersInjector<PrivacyPresenter> {
  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IConsentApi> consentApiProvider;

  private final Provider<IPrivacyManager> privacyManagerProvider;

  public PrivacyPresenter_MembersInjector(
      Provider<IProfileSource> profileSourceProvider,
      Provider<IConsentApi> consentApiProvider,
      Provider<IPrivacyManager> privacyManagerProvider) {
    // The asserts check the providers only when assertions are enabled at runtime.
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert consentApiProvider != null;
    this.consentApiProvider = consentApiProvider;
    assert privacyManagerProvider != null;
    this.privacyManagerProvider = privacyManagerProvider;
  }

  public static MembersInjector<PrivacyPresenter> create(
      Provider<IProfileSource> profileSourceProvider,
      Provider<IConsentApi> consentApiProvider,
      Provider<IPrivacyManager> privacyManagerProvider) {
    return new PrivacyPresenter_MembersInjector(
        profileSourceProvider, consentApiProvider, privacyManagerProvider);
  }

  @Override
  public void injectMembers(PrivacyPresenter instance) {
    // A null presenter throws NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileSource = profileSourceProvider.get();
    instance.consentApi = consentApiProvider.get();
    // privacyManager comes from a provider, so whether presenters share one PrivacyManager, and
    // with it one state subject, depends on how that binding is scoped.
    instance.privacyManager = privacyManagerProvider.get();
  }
}
