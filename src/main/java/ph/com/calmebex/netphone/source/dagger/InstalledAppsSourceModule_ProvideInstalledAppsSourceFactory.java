/*
 * Dagger Factory for IInstalledAppsSource. Each get call asks the held module's
 * provideInstalledAppsSource for an instance, and Preconditions.checkNotNull turns a null result
 * into an exception with the given message.
 */
package ph.com.calmebex.netphone.source.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.source.installedapps.IInstalledAppsSource;

public final class InstalledAppsSourceModule_ProvideInstalledAppsSourceFactory implements Factory<IInstalledAppsSource> {
  private final InstalledAppsSourceModule module;

  public InstalledAppsSourceModule_ProvideInstalledAppsSourceFactory(InstalledAppsSourceModule module) {  
    // This assert runs only with assertions enabled, so a null module may otherwise pass until get
    // is called.
    assert module != null;
    this.module = module;
  }

  @Override
  public IInstalledAppsSource get() {  
    return getInstalledAppsSource();
  }

  public static Factory<IInstalledAppsSource> create(InstalledAppsSourceModule module) {  
    return new InstalledAppsSourceModule_ProvideInstalledAppsSourceFactory(module);
  }

  public IInstalledAppsSource getInstalledAppsSource() {  
    return Preconditions.checkNotNull(
        module.provideInstalledAppsSource(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
