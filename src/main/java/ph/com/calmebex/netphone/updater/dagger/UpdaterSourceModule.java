/*
 * Dagger module that supplies the app's update checker as a singleton-scoped IUpdaterSource;
 * building it sets up the Retrofit client.
 */
package ph.com.calmebex.netphone.updater.dagger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.updater.IUpdaterSource;
import ph.com.calmebex.netphone.updater.UpdaterSource;

@Module
public class UpdaterSourceModule {
    @Provides
    @Singleton
    public IUpdaterSource provideUpdaterSource() {
        return new UpdaterSource();
    }
}
