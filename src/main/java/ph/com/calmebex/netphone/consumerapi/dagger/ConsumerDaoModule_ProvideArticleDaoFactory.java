/*
 * Builds an ArticleDao by passing the context provider's current Context to the module's
 * provideArticleDao, throwing a NullPointerException if the result is null. The constructor
 * asserts both arguments are non-null, which takes effect only when Java assertions are enabled.
 * No instance is kept here, so each get creates a new ArticleDao.
 */
package ph.com.calmebex.netphone.consumerapi.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.article.ArticleDao;

public final class ConsumerDaoModule_ProvideArticleDaoFactory implements Factory<ArticleDao> {
  private final ConsumerDaoModule module;

  private final Provider<Context> contextProvider;

  public ConsumerDaoModule_ProvideArticleDaoFactory(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArticleDao get() {
    return Preconditions.checkNotNull(
        module.provideArticleDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleDao> create(
      ConsumerDaoModule module, Provider<Context> contextProvider) {
    return new ConsumerDaoModule_ProvideArticleDaoFactory(module, contextProvider);
  }
}
