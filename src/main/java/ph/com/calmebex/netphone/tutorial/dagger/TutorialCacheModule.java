/*
 * Dagger module that supplies the app's tutorial cache as a singleton-scoped ITutorialCache, built
 * with TutorialCache's no-argument constructor.
 */
package ph.com.calmebex.netphone.tutorial.dagger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.tutorial.ITutorialCache;
import ph.com.calmebex.netphone.tutorial.TutorialCache;

@Module
public class TutorialCacheModule {
    @Provides
    @Singleton
    ITutorialCache provideTutorialCache() {
        return new TutorialCache();
    }
}
