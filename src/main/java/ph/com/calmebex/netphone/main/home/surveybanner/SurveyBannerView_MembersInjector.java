/*
 * Sets the survey banner view's imageLoader from its Provider, calling get() at each injection so
 * the view receives whatever the provider supplies then.
 */
package ph.com.calmebex.netphone.main.home.surveybanner;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

/**
 * @see SurveyBannerView
 */
public final class SurveyBannerView_MembersInjector
    implements MembersInjector<SurveyBannerView> {

  private final Provider<IImageLoader> imageLoaderProvider;

  public SurveyBannerView_MembersInjector(
      Provider<IImageLoader> imageLoaderProvider) {
    // This null check runs only when the JVM has assertions enabled.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<SurveyBannerView> create(
      Provider<IImageLoader> imageLoaderProvider) {
    return new SurveyBannerView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(SurveyBannerView instance) {
    // Delegates so that both entry points share the null check.
    injectView(instance);
  }

  public void injectView(SurveyBannerView view) {
    // A null target is rejected with NullPointerException before the provider is read.
    if (view == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      view.imageLoader = imageLoaderProvider.get();
    }
  }
}
