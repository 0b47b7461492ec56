/*
 * Factory that produces an IAccessTokenCache by calling provideAccessTokenCache on the module
 * given at construction. Each get() calls the module method again, and a null result becomes a
 * NullPointerException carrying the message shown.
 */
package ph.com.calmebex.netphone.consumerapi.auth.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.consumerapi.auth.cache.IAccessTokenCache;

public final class AuthSourceModule_ProvideAccessTokenCacheFactory
        implements Factory<IAccessTokenCache> {
  private final AuthSourceModule module;

  public AuthSourceModule_ProvideAccessTokenCacheFactory(AuthSourceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAccessTokenCache get() {
    return Preconditions.checkNotNull(
        module.provideAccessTokenCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAccessTokenCache> create(AuthSourceModule module) {
    return new AuthSourceModule_ProvideAccessTokenCacheFactory(module);
  }
}
