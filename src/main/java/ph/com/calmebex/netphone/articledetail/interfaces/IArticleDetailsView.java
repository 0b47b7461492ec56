/*
 * Contract for the article details screen: loading and error toggles, a container that supplies
 * the article id, a stream of error clicks, and setters for the details and the id.
 */
package ph.com.calmebex.netphone.articledetail.interfaces;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.article.model.ArticleDetails;

public interface IArticleDetailsView {
    void showLoading();
    void hideLoading();
    void showError();
    void hideError();

    IArticleDetailsContainer getContainer();

    Observable<String> getErrorClickObservable();

    void setArticleDetails(ArticleDetails articleDetails);

    void setArticleId(String articleId);
}
