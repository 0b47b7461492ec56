/*
 * Fills the presenter's three injected fields, each from its own Provider. The constructor or
 * create stores the providers, and injectMembers asks each one for an instance and assigns it. A
 * null instance is rejected with a NullPointerException. The constructor's null checks on the
 * providers run only when Java assertions are enabled.
 */
package ph.com.calmebex.netphone.main.promoregister;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.promo.IPromoManager;

public final class PromoRegisterPresenter_MembersInjector implements MembersInjector<PromoRegisterPresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IPromoManager> promoManagerProvider;

  public PromoRegisterPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IPromoManager> promoManagerProvider) {
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
  }

  public static MembersInjector<PromoRegisterPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IPromoManager> promoManagerProvider) {
    return new PromoRegisterPresenter_MembersInjector(
        consumerApiProvider, profileSourceProvider, promoManagerProvider);
  }

  @Override
  public void injectMembers(PromoRegisterPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per field on every injection, so whether an instance is shared or new
    // depends on the provider.
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.promoManager = promoManagerProvider.get();
  }
}
