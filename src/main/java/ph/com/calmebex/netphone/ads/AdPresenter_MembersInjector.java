/*
 * Sets AdPresenter.adManager from a provider on each injectMembers call; a null instance throws
 * NullPointerException.
 */
package ph.com.calmebex.netphone.ads;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdPresenter_MembersInjector implements MembersInjector<AdPresenter> {
  private final Provider<IAdManager> adManagerProvider;

  public AdPresenter_MembersInjector(
      Provider<IAdManager> adManagerProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider fails later at get.
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<AdPresenter> create(
      Provider<IAdManager> adManagerProvider) {
    return new AdPresenter_MembersInjector(
        adManagerProvider
    );
  }

  @Override
  public void injectMembers(AdPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.adManager = adManagerProvider.get();
  }
}
