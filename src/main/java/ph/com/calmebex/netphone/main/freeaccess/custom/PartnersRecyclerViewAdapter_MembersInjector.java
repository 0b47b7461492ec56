/*
 * Assigns the adapter's package-visible imageLoader field from a Provider, fetching a value on
 * each injectMembers call. bindPartnersViewHolder dereferences that field, so injection must
 * happen before the first bind.
 */
package ph.com.calmebex.netphone.main.freeaccess.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class PartnersRecyclerViewAdapter_MembersInjector implements MembersInjector<PartnersRecyclerViewAdapter> {
  private final Provider<IImageLoader> imageLoaderProvider;

  public PartnersRecyclerViewAdapter_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {  
    // This check is enforced only when assertions are enabled.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<PartnersRecyclerViewAdapter> create(Provider<IImageLoader> imageLoaderProvider) {  
    return new PartnersRecyclerViewAdapter_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(PartnersRecyclerViewAdapter instance) {  
    if (instance == null) {
      // A null instance is rejected explicitly instead of failing on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
  }
}
