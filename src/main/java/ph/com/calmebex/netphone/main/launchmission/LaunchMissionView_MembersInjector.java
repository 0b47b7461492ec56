/*
 * Fills a LaunchMissionView's injected image loader from a provider. create and the constructor
 * only store the provider. injectMembers rejects a null instance, then asks the provider for an
 * IImageLoader on every call.
 */
package ph.com.calmebex.netphone.main.launchmission;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class LaunchMissionView_MembersInjector implements MembersInjector<LaunchMissionView> {
  private final Provider<IImageLoader> imageLoaderProvider;
  
  public LaunchMissionView_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is accepted here
    // and fails later, inside injectMembers.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }
  
  public static MembersInjector<LaunchMissionView> create(Provider<IImageLoader> imageLoaderProvider) {
    return new LaunchMissionView_MembersInjector(imageLoaderProvider);
  }
  
  @Override
  public void injectMembers(LaunchMissionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated calls share one loader depends on the provider's scope.
    instance.imageLoader = imageLoaderProvider.get();
  }
}
