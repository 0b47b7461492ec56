/*
 * Builds the survey Retrofit service against the assets URL at construction. Each requestSurvey
 * call becomes one GET whose result is pushed onto a PublishSubject. Because it is a
 * PublishSubject, only observers subscribed before the response arrives receive that config. A
 * failed request instead produces a BaseError, with code 108 and the exception message, on a
 * separate subject.
 */
package ph.com.calmebex.netphone.source.survey;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.source.base.BaseSource;
import ph.com.calmebex.netphone.source.survey.model.SurveyConfig;

public class SurveySource extends BaseSource implements ISurveySource {

    private ISurveyService surveyService;

    private Subject<SurveyConfig> surveyConfigSubject;
    private Subject<BaseError> errorSubject;

    public SurveySource() {
        super();
        surveyService = createRetrofit(BuildConfigUtil.getAssetsUrl()).create(ISurveyService.class);
        initSubjects();
    }

    private void initSubjects() {
        surveyConfigSubject = PublishSubject.create();
        errorSubject = PublishSubject.create();
    }

    @Override
    public Subject<SurveyConfig> getSurveyConfigSubject() {
        // Returns the same subject on every call, so all subscribers share one stream.
        return surveyConfigSubject;
    }

    @Override
    public void requestSurvey() {
        // Each call starts a new request and nothing is cached, so two calls emit two configs.
        surveyService.fetchSurveyConfig()
                .subscribe(new SingleObserver<SurveyConfig>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // do nothing
                    }

                    @Override
                    public void onSuccess(SurveyConfig surveyConfig) {
                        surveyConfigSubject.onNext(surveyConfig);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseError error = new BaseError();
                        error.errorCode = 108;
                        error.errorDescription = e.getMessage();
                        errorSubject.onNext(error);
                    }
                });

    }
}
