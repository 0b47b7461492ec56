/*
 * Dagger factory that supplies IMgmApi by delegating to MgmApiModule.provideMgmApi. If the module
 * returns null, Preconditions.checkNotNull throws a NullPointerException.
 */
package ph.com.calmebex.netphone.mgmapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.mgmapi.IMgmApi;

public final class MgmApiModule_ProvideMgmApiModuleFactory implements Factory<IMgmApi> {

  private final MgmApiModule module;

  public MgmApiModule_ProvideMgmApiModuleFactory(MgmApiModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<IMgmApi> create(MgmApiModule module) {
    return new MgmApiModule_ProvideMgmApiModuleFactory(module);
  }

  @Override
  public IMgmApi get() {
    // Calls the module again on every get; this factory keeps no instance itself.
    return Preconditions.checkNotNull(
        module.provideMgmApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
