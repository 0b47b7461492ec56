/*
 * Supplies DrawerView's image loader field from an IImageLoader provider. injectMembers delegates
 * to injectImageLoader, which asks the provider for a value on each call.
 */
package ph.com.calmebex.netphone.main.drawer;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class DrawerView_MembersInjector
  implements MembersInjector<DrawerView>
{
  private final Provider<IImageLoader> imageLoaderProvider;
  
  public DrawerView_MembersInjector(Provider<IImageLoader> provider)
  {
    // Checked only when assertions are enabled; otherwise a null provider surfaces on the first
    // injection.
    assert (provider != null);
    this.imageLoaderProvider = provider;
  }
  
  public static MembersInjector<DrawerView> create(Provider<IImageLoader> imageLoader)
  {
    return new DrawerView_MembersInjector(imageLoader);
  }
  
  public void injectImageLoader(DrawerView instance)
  {
    // Rejects a null instance explicitly rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = this.imageLoaderProvider.get();
  }
  
  @Override
  public void injectMembers(DrawerView instance)
  {
    injectImageLoader(instance);
  }
}
