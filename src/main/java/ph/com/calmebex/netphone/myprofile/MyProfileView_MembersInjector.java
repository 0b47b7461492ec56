/*
 * Writes MyProfileView's image loader: it keeps a provider and, for each instance passed in,
 * stores the provider's result in the imageLoader field.
 */
package ph.com.calmebex.netphone.myprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class MyProfileView_MembersInjector implements MembersInjector<MyProfileView> {
  private final Provider<IImageLoader> imageLoaderProvider;

  public MyProfileView_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {  
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<MyProfileView> create(Provider<IImageLoader> imageLoaderProvider) {
      return new MyProfileView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(MyProfileView instance) {  
    // A null target fails here with an explicit message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per injection, so instances share a loader only if the provider returns
    // the same one.
    instance.imageLoader = imageLoaderProvider.get();
  }
}
