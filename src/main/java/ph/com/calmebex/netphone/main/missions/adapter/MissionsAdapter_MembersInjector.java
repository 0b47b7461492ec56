/*
 * Fills MissionsAdapter's injected imageLoader field from a Provider when injectMembers is called.
 * create and the constructor both only store the provider, so nothing is fetched until injection.
 */
package ph.com.calmebex.netphone.main.missions.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class MissionsAdapter_MembersInjector implements MembersInjector<MissionsAdapter> {
  private final Provider<IImageLoader> imageLoaderProvider;

  public MissionsAdapter_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
    // The assert is checked only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later in get.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<MissionsAdapter> create(Provider<IImageLoader> imageLoaderProvider) {
    return new MissionsAdapter_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(MissionsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get on the provider runs for each injection.
    instance.imageLoader = imageLoaderProvider.get();
  }
}
