/*
 * Builds a PurchaseHistoryDao through the module's provideTransactionHistoryDao, passing the
 * context provider's current Context and throwing a NullPointerException if the result is null.
 * The constructor asserts both arguments are non-null, which takes effect only when Java
 * assertions are enabled. No instance is kept here, so every call to get creates a new
 * PurchaseHistoryDao.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.shop.PurchaseHistoryDao;

public final class ConsumerDaoModule_ProvideTransactionHistoryDaoFactory
    implements Factory<PurchaseHistoryDao> {
  private final ConsumerDaoModule module;

  private final Provider<Context> contextProvider;

  public ConsumerDaoModule_ProvideTransactionHistoryDaoFactory(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PurchaseHistoryDao get() {
    return Preconditions.checkNotNull(
        module.provideTransactionHistoryDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseHistoryDao> create(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    return new ConsumerDaoModule_ProvideTransactionHistoryDaoFactory(module, contextProvider);
  }
}
