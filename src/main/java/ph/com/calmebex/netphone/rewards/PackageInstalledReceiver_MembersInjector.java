/*
 * Assigns PackageInstalledReceiver's two @Inject fields from providers. The static create method
 * wraps the constructor. injectMembers calls get on each provider once per injection and writes
 * the results straight into the receiver's package-visible fields.
 */
package ph.com.calmebex.netphone.rewards;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.promo.IPromoManager;

public final class PackageInstalledReceiver_MembersInjector
    implements MembersInjector<PackageInstalledReceiver> {
  private final Provider<IRewardsManager> rewardsProvider;
  private final Provider<IPromoManager> promoProvider;

  public PackageInstalledReceiver_MembersInjector(
      Provider<IRewardsManager> rewardsProvider, Provider<IPromoManager> promoProvider) {
    // Asserts only run when assertions are enabled; otherwise a null provider is stored and fails
    // later in injectMembers.
    assert rewardsProvider != null;
    this.rewardsProvider = rewardsProvider;
    assert promoProvider != null;
    this.promoProvider = promoProvider;
  }

  public static MembersInjector<PackageInstalledReceiver> create(
      Provider<IRewardsManager> rewardsProvider, Provider<IPromoManager> promoProvider) {
    return new PackageInstalledReceiver_MembersInjector(rewardsProvider, promoProvider);
  }

  @Override
  public void injectMembers(PackageInstalledReceiver instance) {
    // A null instance is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rewardsManager = rewardsProvider.get();
    instance.promoManager = promoProvider.get();
  }
}
