/*
 * Sets ArticlesCache's package-private articleDao field from a Provider each time injectMembers
 * runs, which is why that field cannot be private.
 */
package ph.com.calmebex.netphone.consumerapi.article;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticlesCache_MembersInjector implements MembersInjector<ArticlesCache> {
  private final Provider<ArticleDao> articleDaoProvider;

  public ArticlesCache_MembersInjector(Provider<ArticleDao> articleDaoProvider) {
    assert articleDaoProvider != null;
    this.articleDaoProvider = articleDaoProvider;
  }

  public static MembersInjector<ArticlesCache> create(Provider<ArticleDao> articleDaoProvider) {
    return new ArticlesCache_MembersInjector(articleDaoProvider);
  }

  @Override
  public void injectMembers(ArticlesCache instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether the same DAO instance is returned depends on the
    // provider's binding.
    instance.articleDao = articleDaoProvider.get();
  }
}
