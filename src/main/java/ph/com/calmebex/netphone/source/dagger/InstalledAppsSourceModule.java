/*
 * Dagger module that supplies IInstalledAppsSource as a singleton-scoped InstalledAppsSource
 * created with no arguments.
 */
package ph.com.calmebex.netphone.source.dagger;

import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.source.installedapps.IInstalledAppsSource;
import ph.com.calmebex.netphone.source.installedapps.InstalledAppsSource;

@dagger.Module
public class InstalledAppsSourceModule {
  @Provides @Singleton
    public IInstalledAppsSource provideInstalledAppsSource() {
        return new InstalledAppsSource();
    }
}
