/*
 * Produces ITokenCache by calling the module's provider method on every get, and rejects a null
 * result with a NullPointerException carrying the given message.
 */
package ph.com.calmebex.netphone.connectapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.connectapi.cache.ITokenCache;

public final class ConnectApiModule_ProvideTokenCacheFactory implements Factory<ITokenCache> {
  private final ConnectApiModule module;

  public ConnectApiModule_ProvideTokenCacheFactory(ConnectApiModule module) {  
    // This check runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ITokenCache get() {  
    return Preconditions.checkNotNull(
        module.provideTokenCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<ITokenCache> create(ConnectApiModule module) {  
    return new ConnectApiModule_ProvideTokenCacheFactory(module);
  }
}
