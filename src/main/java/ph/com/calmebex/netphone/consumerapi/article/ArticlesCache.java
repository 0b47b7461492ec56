/*
 * Adapts ArticleDao to the generic IBaseCache interface so that ArticleApi can hand it to its
 * observers. getValue and setValue forward to loadArticles and saveArticles, and clear deletes all
 * rows.
 */
package ph.com.calmebex.netphone.consumerapi.article;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.article.model.Article;

public class ArticlesCache implements IBaseCache {

    @Inject
    ArticleDao articleDao;

    /**
     * Injection runs in the constructor, so articleDao is set before any other method is called.
     */
    public ArticlesCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return loadArticles();
    }

    @Override
    public void setValue(Object cachedData) {
        // The cast checks only that the value is a List, not its element type.
        saveArticles((List<Article>) cachedData);
    }

    public void saveArticles(List<Article> articles) {
        articleDao.insertAll(articles);
    }

    @Override
    public void clear() {
        articleDao.deleteAll();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public List<Article> loadArticles() {
        List<Article> articles = articleDao.getAll();
        // An empty table gives null rather than an empty list, so callers of getValue must check
        // for null.
        if (articles != null && articles.size() > 0) {
            return articles;
        }
        return null;
    }

}
