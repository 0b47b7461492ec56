/*
 * Exposes a stream of survey configs and a call that asks for a new one.
 */
package ph.com.calmebex.netphone.source.survey;

import io.reactivex.subjects.Subject;

import ph.com.calmebex.netphone.source.survey.model.SurveyConfig;

public interface ISurveySource {

    Subject<SurveyConfig> getSurveyConfigSubject();

    void requestSurvey();

}
