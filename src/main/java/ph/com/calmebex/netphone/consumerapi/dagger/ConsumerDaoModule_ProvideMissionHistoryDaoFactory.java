/*
 * Builds a MissionHistoryDao by passing the context provider's current Context to the module's
 * provideMissionHistoryDao, throwing a NullPointerException if the result is null. The constructor
 * asserts both arguments are non-null, which takes effect only when Java assertions are enabled.
 * No instance is kept here, so every call to get creates a new MissionHistoryDao.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.rewards.MissionHistoryDao;

public final class ConsumerDaoModule_ProvideMissionHistoryDaoFactory
    implements Factory<MissionHistoryDao> {
  private final ConsumerDaoModule module;

  private final Provider<Context> contextProvider;

  public ConsumerDaoModule_ProvideMissionHistoryDaoFactory(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MissionHistoryDao get() {
    return Preconditions.checkNotNull(
        module.provideMissionHistoryDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MissionHistoryDao> create(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    return new ConsumerDaoModule_ProvideMissionHistoryDaoFactory(module, contextProvider);
  }
}
