/*
 * attachView stores the view, resolves the container and injects the survey and profile sources.
 * It then subscribes to banner clicks and to the survey config stream, and calls requestSurvey
 * only after both subscriptions exist. Config work is subscribed on the io scheduler and observed
 * on the Android main thread, so applySurveyConfig can update the view. surveyUrl is the state
 * shared by the two streams: the config handler writes it and the click handler reads it. Both
 * subscriptions live in one CompositeDisposable that detachView clears.
 */
package ph.com.calmebex.netphone.main.home.surveybanner;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.source.survey.ISurveySource;
import ph.com.calmebex.netphone.source.survey.model.SurveyConfig;

import timber.log.Timber;

/**
 * Shows the survey banner while the survey window is open, and routes clicks to the survey or to
 * the error dialog.
 */
public class SurveyBannerPresenter implements ISurveyBannerPresenter {

  private ISurveyBannerView view;

  @Inject ISurveySource surveySource;
  @Inject IProfileSource profileSource;

  private IMainContainer container;

  private CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Null until a config inside its date window arrives, so earlier clicks show the error dialog. A
   * later config outside its window does not reset it.
   */
  private String surveyUrl;

  private void bindViewEvents() {
    disposables.add(view.getBannerClickedObservable().subscribe(new Consumer<Object>() {
      @Override public void accept(Object o) throws Exception {
        Timber.d("survey banner clicked");
        Profile profile = profileSource.getCachedProfile();

        // Without a survey URL the click falls back to the error dialog. With one, a missing cached
        // profile makes the click do nothing.
        if (TextUtils.isEmpty(surveyUrl)) {
          container.showErrorDialog();
        } else if (profile != null) {
          container.openSurvey(surveyUrl, profile.getSsoId(), profile.getMin());
        }
      }
    }));
    surveySource.getSurveyConfigSubject()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseOnNextObserver<SurveyConfig>() {
          // The disposable is collected here so that clearing on detach also cancels the config
          // subscription.
          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }

          @Override public void onNext(SurveyConfig surveyConfig) {
            applySurveyConfig(surveyConfig);
          }
        });
    Timber.d("fetching");
    surveySource.requestSurvey();
  }

  private void applySurveyConfig(SurveyConfig surveyConfig) {
    Timber.d("survey banner got survey config %s", surveyConfig);
    Date cur = new Date();
    Date start = DateTimeUtility.parseDate(surveyConfig.getStartDate(), DateTimeUtility.isoDateFormat);
    Date end = DateTimeUtility.parseDate(surveyConfig.getEndDate(), DateTimeUtility.isoDateFormat);
    // Both bounds are exclusive. With start 10:00 and end 12:00, a time of 11:00 applies the
    // config, while exactly 12:00 leaves surveyUrl and the banner unchanged.
    if (cur.compareTo(start) > 0 && cur.compareTo(end) < 0) {
      // The survey hash is what openSurvey later receives as the survey argument.
      surveyUrl = surveyConfig.getSurveyHash();
      // With an empty banner URL, clicks still open the survey, but the image is not loaded.
      if (!TextUtils.isEmpty(surveyConfig.getBannerUrl())) {
        view.setSurveyBanner(surveyConfig.getBannerUrl());
      }
    }
  }

  @Override public void attachView(ISurveyBannerView view) {
    this.view = view;
    container = view.getContainer();
    FreenetApplication.getApplicationComponent().inject(this);
    Timber.d("survey banner attach presenter");
    bindViewEvents();
  }

  @Override public void detachView(ISurveyBannerView view) {
    disposables.clear();
  }
}
