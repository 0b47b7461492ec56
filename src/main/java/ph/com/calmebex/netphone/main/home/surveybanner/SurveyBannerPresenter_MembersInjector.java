/*
 * Sets the presenter's surveySource and profileSource fields from two Providers, calling get() at
 * each injection so the values come from the providers at that moment.
 */
package ph.com.calmebex.netphone.main.home.surveybanner;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.source.survey.ISurveySource;

/**
 * @see SurveyBannerPresenter
 */
public final class SurveyBannerPresenter_MembersInjector
    implements MembersInjector<SurveyBannerPresenter> {

  private final Provider<ISurveySource> surveySourceProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  public SurveyBannerPresenter_MembersInjector(
      Provider<ISurveySource> surveySourceProvider,
      Provider<IProfileSource> profileSourceProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert surveySourceProvider != null;
    this.surveySourceProvider = surveySourceProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
  }

  public static MembersInjector<SurveyBannerPresenter> create(
      Provider<ISurveySource> surveySourceProvider,
      Provider<IProfileSource> profileSourceProvider) {
    return new SurveyBannerPresenter_MembersInjector(surveySourceProvider, profileSourceProvider);
  }

  @Override
  public void injectMembers(SurveyBannerPresenter instance) {
    // Both entry points share injectPresenter and its null check.
    injectPresenter(instance);
  }

  public void injectPresenter(SurveyBannerPresenter presenter) {
    // A null target is rejected with NullPointerException before either provider is read.
    if (presenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      presenter.surveySource = surveySourceProvider.get();
      presenter.profileSource = profileSourceProvider.get();
    }
  }
}
