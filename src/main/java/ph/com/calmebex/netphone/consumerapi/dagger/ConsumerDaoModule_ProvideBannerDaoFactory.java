/*
 * Builds a BannerDao by passing the context provider's current Context to the module's
 * provideBannerDao, throwing a NullPointerException if the result is null. The constructor asserts
 * both arguments are non-null, which takes effect only when Java assertions are enabled. No
 * instance is kept here, so each get creates a new BannerDao.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.banner.BannerDao;

public final class ConsumerDaoModule_ProvideBannerDaoFactory implements Factory<BannerDao> {
  private final ConsumerDaoModule module;

  private final Provider<Context> contextProvider;

  public ConsumerDaoModule_ProvideBannerDaoFactory(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BannerDao get() {
    return Preconditions.checkNotNull(
        module.provideBannerDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BannerDao> create(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    return new ConsumerDaoModule_ProvideBannerDaoFactory(module, contextProvider);
  }
}
