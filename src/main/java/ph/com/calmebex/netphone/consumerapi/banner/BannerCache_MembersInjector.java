/*
 * Fills the package-private bannerDao field of BannerCache from a Provider<BannerDao>.
 * injectMembers rejects a null instance with NullPointerException and otherwise takes a value from
 * the provider on each call; create is a static shortcut for the constructor.
 */
package ph.com.calmebex.netphone.consumerapi.banner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerCache_MembersInjector implements MembersInjector<BannerCache> {
  private final Provider<BannerDao> bannerDaoProvider;

  public BannerCache_MembersInjector(Provider<BannerDao> bannerDaoProvider) {
    assert bannerDaoProvider != null;
    this.bannerDaoProvider = bannerDaoProvider;
  }

  @Override
  public void injectMembers(BannerCache instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bannerDao = bannerDaoProvider.get();
  }

  public static MembersInjector<BannerCache> create(Provider<BannerDao> bannerDaoProvider) {
    return new BannerCache_MembersInjector(bannerDaoProvider);
  }
}
