/*
 * Builds a RewardDao by passing the context provider's current Context to the module's
 * provideRewardDao, throwing a NullPointerException if the result is null. The constructor asserts
 * both arguments are non-null, which takes effect only when Java assertions are enabled. No
 * instance is kept here, so each get creates a new RewardDao.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.shop.RewardDao;

public final class ConsumerDaoModule_ProvideRewardDaoFactory implements Factory<RewardDao> {
  private final ConsumerDaoModule module;

  private final Provider<Context> contextProvider;

  public ConsumerDaoModule_ProvideRewardDaoFactory(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RewardDao get() {
    return Preconditions.checkNotNull(
        module.provideRewardDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RewardDao> create(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    return new ConsumerDaoModule_ProvideRewardDaoFactory(module, contextProvider);
  }
}
