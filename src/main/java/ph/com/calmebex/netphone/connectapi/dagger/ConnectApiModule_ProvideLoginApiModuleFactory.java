/*
 * Produces IConnectApi by calling the module's provider method on every get, and rejects a null
 * result with a NullPointerException carrying the given message.
 */
package ph.com.calmebex.netphone.connectapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.connectapi.IConnectApi;

public final class ConnectApiModule_ProvideLoginApiModuleFactory implements Factory<IConnectApi> {
  private final ConnectApiModule module;

  public ConnectApiModule_ProvideLoginApiModuleFactory(ConnectApiModule module) {  
    // This check runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public IConnectApi get() {  
    return Preconditions.checkNotNull(
        module.provideLoginApiModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<IConnectApi> create(ConnectApiModule module) {  
    return new ConnectApiModule_ProvideLoginApiModuleFactory(module);
  }
}
