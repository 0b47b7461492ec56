/*
 * Dagger factory that yields the promo manager by calling the module's provider method and
 * checking that the result is not null.
 */
package ph.com.calmebex.netphone.promo.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.promo.IPromoManager;

public final class PromoManagerModule_ProvidePromoManagerFactory implements Factory<IPromoManager> {
  private final PromoManagerModule module;

  public PromoManagerModule_ProvidePromoManagerFactory(PromoManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IPromoManager get() {
    return getPromoManager();
  }

  public static Factory<IPromoManager> create(PromoManagerModule module) {
    return new PromoManagerModule_ProvidePromoManagerFactory(module);
  }

  /** Proxies {@link PromoManagerModule#providePromoManager()}. */
  public IPromoManager getPromoManager() {
    // Throws a NullPointerException with this message if the module returns null, instead of
    // handing null to an injection site.
    return Preconditions.checkNotNull(
        module.providePromoManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
