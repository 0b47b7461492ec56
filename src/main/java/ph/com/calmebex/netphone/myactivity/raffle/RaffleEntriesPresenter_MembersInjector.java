/*
 * Fills the three @Inject fields of RaffleEntriesPresenter from Dagger providers. create wraps the
 * providers in an injector, and injectMembers takes one instance from each provider and assigns it
 * to the matching field. The presenter's attachView reaches this through the application
 * component.
 */
package ph.com.calmebex.netphone.myactivity.raffle;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.promo.IPromoManager;

public final class RaffleEntriesPresenter_MembersInjector implements MembersInjector<RaffleEntriesPresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IPromoManager> promoManagerProvider;

  public RaffleEntriesPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IPromoManager> promoManagerProvider) {
    // These checks run only when Java assertions are enabled at runtime.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
  }

  public static MembersInjector<RaffleEntriesPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IPromoManager> promoManagerProvider) {
    return new RaffleEntriesPresenter_MembersInjector(
        consumerApiProvider, profileSourceProvider, promoManagerProvider);
  }

  @Override
  public void injectMembers(RaffleEntriesPresenter instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared or a new instance depends on how each provider is scoped.
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.promoManager = promoManagerProvider.get();
  }
}
