/*
 * Fills the imageLoader field of a ShopRedeemDialog by calling get() on the Provider given at
 * construction, once for each injectMembers call.
 */
package ph.com.calmebex.netphone.main.shop.redeem;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class ShopRedeemDialog_MembersInjector implements MembersInjector<ShopRedeemDialog> {
  private final Provider<IImageLoader> imageLoaderProvider;

  public ShopRedeemDialog_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
    // The assert runs only when the runtime has assertions enabled. When they are off, a null
    // provider is accepted here and fails later at get().
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ShopRedeemDialog> create(Provider<IImageLoader> imageLoaderProvider) {
    return new ShopRedeemDialog_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(ShopRedeemDialog instance) {
    // A null target is rejected with an explicit message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
  }
}
