/*
 * Sets MyActivityPresenter's promoManager field from a Dagger Provider. Each injectMembers call
 * invokes get() again, so whether instances are shared depends on the provider's scope. A null
 * target throws NullPointerException.
 */
package ph.com.calmebex.netphone.myactivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.promo.IPromoManager;

public final class MyActivityPresenter_MembersInjector implements MembersInjector<MyActivityPresenter> {
  private final Provider<IPromoManager> promoManagerProvider;

  public MyActivityPresenter_MembersInjector(Provider<IPromoManager> promoManagerProvider) {
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
  }

  public static MembersInjector<MyActivityPresenter> create(Provider<IPromoManager> promoManagerProvider) {
    return new MyActivityPresenter_MembersInjector(promoManagerProvider);
  }

  @Override
  public void injectMembers(MyActivityPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.promoManager = promoManagerProvider.get();
  }
}
