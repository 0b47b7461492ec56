/*
 * Dagger module that supplies IAnalyticsManager: the @Singleton scope has the component build one
 * AnalyticsManager from the injected Context and reuse it.
 */
package ph.com.calmebex.netphone.analytics.dagger;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.analytics.AnalyticsManager;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;

@dagger.Module
public class AnalyticsModule {
	
    @Singleton
    @Provides
    public IAnalyticsManager provideAnalyticsManager(Context context) {
        return new AnalyticsManager(context);
    }
}
