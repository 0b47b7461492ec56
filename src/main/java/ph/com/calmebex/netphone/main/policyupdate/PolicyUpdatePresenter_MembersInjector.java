/*
 * Injects the consent API, profile source and privacy manager into a PolicyUpdatePresenter's
 * fields. Each field gets its own Provider, stored at construction and asked for a value only in
 * injectMembers.
 */
package ph.com.calmebex.netphone.main.policyupdate;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consentapi.IConsentApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;

public final class PolicyUpdatePresenter_MembersInjector implements MembersInjector<PolicyUpdatePresenter> {
  private final Provider<IConsentApi> consentApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IPrivacyManager> privacyManagerProvider;

  /**
   * Each assert runs only when Java assertions are enabled. With them off, null providers are kept
   * and fail only when injection calls get.
   */
  public PolicyUpdatePresenter_MembersInjector(
      Provider<IConsentApi> consentApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IPrivacyManager> privacyManagerProvider) {
    assert consentApiProvider != null;
    this.consentApiProvider = consentApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert privacyManagerProvider != null;
    this.privacyManagerProvider = privacyManagerProvider;
  }

  public static MembersInjector<PolicyUpdatePresenter> create(
      Provider<IConsentApi> consentApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IPrivacyManager> privacyManagerProvider) {
    return new PolicyUpdatePresenter_MembersInjector(
        consentApiProvider, profileSourceProvider, privacyManagerProvider);
  }

  /**
   * Called through the application component from attachView. The fields are filled only after
   * that call.
   */
  @Override
  public void injectMembers(PolicyUpdatePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get happens on every injection, so attaching again injects again.
    instance.consentApi = consentApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.privacyManager = privacyManagerProvider.get();
  }
}
