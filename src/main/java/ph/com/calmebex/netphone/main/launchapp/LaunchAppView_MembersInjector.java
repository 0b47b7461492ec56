/*
 * Dagger member injector that assigns LaunchAppView's imageLoader field from a provider. create
 * wraps the provider in an injector. injectMembers casts the instance and delegates to
 * injectImageLoader, which rejects null and asks the provider for a value on each injection.
 */
package ph.com.calmebex.netphone.main.launchapp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class LaunchAppView_MembersInjector implements MembersInjector {
  private final Provider<IImageLoader> imageLoaderProvider;

  public LaunchAppView_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
    // This check runs only when assertions are enabled.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<LaunchAppView> create(Provider<IImageLoader> imageLoaderProvider) {
    return new LaunchAppView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any instance that is not a LaunchAppView fails here with a ClassCastException.
    injectImageLoader((LaunchAppView) instance);
  }

  public void injectImageLoader(LaunchAppView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
  }
}
