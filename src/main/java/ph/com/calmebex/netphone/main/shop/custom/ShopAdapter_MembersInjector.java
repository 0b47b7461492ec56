/*
 * Supplies ShopAdapter's image loader. injectMembers delegates to injectShopAdapter, which rejects
 * a null adapter and then assigns the value obtained from the provider.
 */
package ph.com.calmebex.netphone.main.shop.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class ShopAdapter_MembersInjector implements MembersInjector<ShopAdapter> {
  private final Provider<IImageLoader> imageLoaderProvider;

  public ShopAdapter_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ShopAdapter> create(Provider<IImageLoader> imageLoaderProvider) {
    return new ShopAdapter_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(ShopAdapter instance) {
    injectShopAdapter(instance);
  }

  public void injectShopAdapter(ShopAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so each adapter gets whatever instance the
    // provider returns at that moment.
    instance.imageLoader = imageLoaderProvider.get();
  }
}
