/*
 * Retrofit interface with one GET request to /survey, emitting the parsed SurveyConfig once.
 */
package ph.com.calmebex.netphone.source.survey;

import io.reactivex.Single;

import ph.com.calmebex.netphone.source.survey.model.SurveyConfig;

import retrofit2.http.GET;

public interface ISurveyService {

    @GET(value = "/survey")
    Single<SurveyConfig> fetchSurveyConfig();
}
