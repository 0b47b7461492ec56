/*
 * Dagger factory that produces ISurveySource by asking SurveySourceModule. Both get and
 * provideSurveySource route through the module, and create is a static shorthand for the
 * constructor.
 */
package ph.com.calmebex.netphone.source.survey.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.source.survey.ISurveySource;

public final class SurveySourceModule_ProvideSurveySourceFactory implements Factory<ISurveySource> {
    private final SurveySourceModule module;

    public SurveySourceModule_ProvideSurveySourceFactory(SurveySourceModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails later, on the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ISurveySource get() {
        return provideSurveySource();
    }

    public static Factory<ISurveySource> create(SurveySourceModule module) {
        return new SurveySourceModule_ProvideSurveySourceFactory(module);
    }

    public ISurveySource provideSurveySource() {
        // Throws NullPointerException with this message if the module method returns null.
        return Preconditions.checkNotNull(
                module.provideSurveySource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
