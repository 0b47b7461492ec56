/*
 * Dagger module that builds the survey source; @Singleton makes the component create one
 * SurveySource and hand it to every injection.
 */
package ph.com.calmebex.netphone.source.survey.dagger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.source.survey.ISurveySource;
import ph.com.calmebex.netphone.source.survey.SurveySource;

@Module
public class SurveySourceModule {

    @Provides
    @Singleton
    public ISurveySource provideSurveySource() {
        return new SurveySource();
    }
}
