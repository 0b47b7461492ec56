package ph.com.calmebex.netphone.newsandpromos.interfaces;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.article.model.Article;

public interface INewsAndPromosView {

    // View operations
    void clearArticles();

    void hideRefreshing();

    void showErrorScreen();

    void hideErrorScreen();

    void showEmptyScreen();

    void hideEmptyScreen();

    // get view
    INewsAndPromosContainer getContainer();

    Observable<Article> getListItemClickedObservable();

    Observable<Object> getListRefreshObservable();

    Observable<Object> getRetryClickObservable();

    // View data
    void setArticles(List<Article> articles);
}
