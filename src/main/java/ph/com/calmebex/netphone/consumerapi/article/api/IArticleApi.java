/*
 * Declares the article operations that ArticleApi implements. Two void triggers, refreshArticles
 * and fetchArticleDetails, deliver their results and failures through the four Observable getters
 * rather than as return values.
 */
package ph.com.calmebex.netphone.consumerapi.article.api;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.article.model.Article;
import ph.com.calmebex.netphone.consumerapi.article.model.ArticleDetails;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;

public interface IArticleApi {
    Observable<List<Article>> getArticles();

    void fetchArticleDetails(String articleId);

    Observable<ArticleDetails> getArticleDetails();

    Observable<BaseError> getArticlesError();

    Observable<BaseError> getDetailsError();

    void refreshArticles();
}
