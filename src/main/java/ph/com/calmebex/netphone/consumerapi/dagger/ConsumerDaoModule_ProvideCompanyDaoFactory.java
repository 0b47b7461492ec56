/*
 * Builds a CompanyDao by passing the context provider's current Context to the module's
 * provideCompanyDao, throwing a NullPointerException if the result is null. The constructor
 * asserts both arguments are non-null, which takes effect only when Java assertions are enabled.
 * No instance is kept here, so each get creates a new CompanyDao.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.freeaccess.CompanyDao;

public final class ConsumerDaoModule_ProvideCompanyDaoFactory implements Factory<CompanyDao> {
  private final ConsumerDaoModule module;

  private final Provider<Context> contextProvider;

  public ConsumerDaoModule_ProvideCompanyDaoFactory(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CompanyDao get() {
    return Preconditions.checkNotNull(
        module.provideCompanyDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompanyDao> create(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    return new ConsumerDaoModule_ProvideCompanyDaoFactory(module, contextProvider);
  }
}
