/*
 * Dagger factory that supplies IMgmManager by delegating to MgmManagerModule.provideMgmManager. If
 * the module returns null, Preconditions.checkNotNull throws a NullPointerException.
 */
package ph.com.calmebex.netphone.mgmapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.mgmapi.IMgmManager;

public final class MgmManagerModule_ProvideMgmManagerFactory implements Factory<IMgmManager> {

  private final MgmManagerModule module;

  public MgmManagerModule_ProvideMgmManagerFactory(MgmManagerModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<IMgmManager> create(MgmManagerModule module) {
    return new MgmManagerModule_ProvideMgmManagerFactory(module);
  }

  @Override
  public IMgmManager get() {
    // Calls the module again on every get; this factory itself holds no cached instance.
    return Preconditions.checkNotNull(
        module.provideMgmManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
