/*
 * Factory that resolves a Context from its provider and passes it to the module on every get, so
 * each request fetches the package manager again. A null result is rejected by
 * Preconditions.checkNotNull with the shown message, and the constructor asserts that both
 * dependencies are non-null.
 */
package ph.com.calmebex.netphone.commons.dagger;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PackageManagerModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final PackageManagerModule module;
  private final Provider<Context> contextProvider;

  public PackageManagerModule_ProvidePackageManagerFactory(
      PackageManagerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    return Preconditions.checkNotNull(
        module.providePackageManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageManager> create(
      PackageManagerModule module, Provider<Context> contextProvider) {
    return new PackageManagerModule_ProvidePackageManagerFactory(module, contextProvider);
  }
}
