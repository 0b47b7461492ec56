/*
 * Builds a PackageDao by passing the context provider's current Context to the module's
 * providePackageDao, throwing a NullPointerException if the result is null. The constructor
 * asserts both arguments are non-null, which takes effect only when Java assertions are enabled.
 * No instance is kept here, so each call to get creates a new PackageDao.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.subscription.PackageDao;

public final class ConsumerDaoModule_ProvidePackageDaoFactory implements Factory<PackageDao> {
  private final ConsumerDaoModule module;

  private final Provider<Context> contextProvider;

  public ConsumerDaoModule_ProvidePackageDaoFactory(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageDao get() {
    return Preconditions.checkNotNull(
        module.providePackageDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageDao> create(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    return new ConsumerDaoModule_ProvidePackageDaoFactory(module, contextProvider);
  }
}
