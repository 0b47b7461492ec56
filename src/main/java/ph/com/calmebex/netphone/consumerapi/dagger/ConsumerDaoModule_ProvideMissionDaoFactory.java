/*
 * Builds a MissionDao by passing the context provider's current Context to the module's
 * provideMissionDao, throwing a NullPointerException if the result is null. The constructor
 * asserts both arguments are non-null, which takes effect only when Java assertions are enabled.
 * No instance is kept here, so each get creates a new MissionDao.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.rewards.MissionDao;

public final class ConsumerDaoModule_ProvideMissionDaoFactory implements Factory<MissionDao> {
  private final ConsumerDaoModule module;

  private final Provider<Context> contextProvider;

  public ConsumerDaoModule_ProvideMissionDaoFactory(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MissionDao get() {
    return Preconditions.checkNotNull(
        module.provideMissionDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MissionDao> create(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    return new ConsumerDaoModule_ProvideMissionDaoFactory(module, contextProvider);
  }
}
