/*
 * Produces the IAdManager by calling AdModule.provideAdManager with a Context taken from its
 * provider.
 */
package ph.com.calmebex.netphone.ads.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.ads.IAdManager;

public final class AdModule_ProvideAdManagerFactory implements Factory<IAdManager> {
  private final AdModule module;
  private final Provider<Context> contextProvider;

  public AdModule_ProvideAdManagerFactory(AdModule module, Provider<Context> contextProvider) {
    // These asserts act only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IAdManager get() {
    return provideAdManager();
  }

  /**
   * Each call builds a new AdManager; a null result from the module throws NullPointerException
   * with the given message.
   */
  public IAdManager provideAdManager() {
    return Preconditions.checkNotNull(
        module.provideAdManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, equivalent to the constructor.
   */
  public static Factory<IAdManager> create(AdModule module, Provider<Context> contextProvider) {
    return new AdModule_ProvideAdManagerFactory(module, contextProvider);
  }
}
