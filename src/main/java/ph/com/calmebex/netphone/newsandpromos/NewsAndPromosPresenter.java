/*
 * Connects the news and promos view to the consumer API. On attach it stores the view and
 * container, injects its dependencies, subscribes to the view's click, refresh and retry streams
 * and to the API's article and error streams, then requests a refresh and ads. Refresh and retry
 * only call consumerApi.refreshArticles; the screen changes only when those API streams emit.
 * Every subscription goes into one CompositeDisposable, which detach clears.
 */
package ph.com.calmebex.netphone.newsandpromos;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.ads.IAdManager;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnErrorObserver;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.article.model.Article;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.newsandpromos.interfaces.INewsAndPromosContainer;
import ph.com.calmebex.netphone.newsandpromos.interfaces.INewsAndPromosPresenter;
import ph.com.calmebex.netphone.newsandpromos.interfaces.INewsAndPromosView;

public class NewsAndPromosPresenter implements INewsAndPromosPresenter {

    @Inject
    IAnalyticsManager analyticsManager;
    @Inject
    IConsumerApi consumerApi;
    @Inject
    IAdManager adManager;

    private INewsAndPromosView view;
    private INewsAndPromosContainer container;
    /**
     * Created once and only cleared, never disposed, so the same presenter can be attached again
     * after a detach.
     */
    private CompositeDisposable disposables;

    public NewsAndPromosPresenter() {
        disposables = new CompositeDisposable();
    }

    private void bindListItemClicks() {
        Disposable disposable = view.getListItemClickedObservable()
                .subscribe(new Consumer<Article>() {
                    @Override
                    public void accept(Article article) throws Exception {
                        // Details open first; the click is then logged with the same id and title.
                        container.openArticleDetails(article.getId(), article.getTitle());
                        analyticsManager.trackNewsAndPromosArticleClick(article.getId(), article.getTitle());
                    }
                });
        disposables.add(disposable);
    }

    private void bindListRefresh() {
        Disposable disposable = view.getListRefreshObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        refreshArticles();
                    }
                });
        disposables.add(disposable);
    }

    private void bindRetryClicks() {
        Disposable disposable = view.getRetryClickObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        refreshArticles();
                    }
                });
        disposables.add(disposable);
    }

    private void loadArticles() {
        // Fetching happens on the io scheduler and delivery on the main thread, where the view
        // methods may be called.
        consumerApi.getArticles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<List<Article>>() {
                    @Override
                    public void onNext(List<Article> articles) {
                        view.setArticles(articles);
                        // A non-empty list hides the empty screen. An empty list also resets the
                        // adapter through clearArticles and shows the empty screen. In both cases
                        // the refresh spinner and error screen are hidden; three articles, for
                        // example, end with the list shown and both overlays gone.
                        if (articles.size() > 0) {
                            view.hideEmptyScreen();
                        } else {
                            view.clearArticles();
                            view.showEmptyScreen();
                        }
                        view.hideRefreshing();
                        view.hideErrorScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError the stream has terminated, so later article emissions are
                        // not received until the next attach subscribes again.
                        view.showErrorScreen();
                        view.hideEmptyScreen();
                        view.hideRefreshing();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        // Each item from getArticlesError is cast to BaseError, so any other type throws
        // ClassCastException. Its code and description go into the analytics label.
        consumerApi.getArticlesError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnErrorObserver() {
                    public void onBaseError(BaseError baseError) {
                        view.showErrorScreen();
                        view.hideEmptyScreen();
                        view.hideRefreshing();
                        analyticsManager.trackEventWithError("news_and_promo_page_error",
                                baseError.errorCode, baseError.errorDescription);
                    }

                    // Unlike onBaseError, a terminal error here is not sent to analytics.
                    @Override
                    public void onError(Throwable e) {
                        view.showErrorScreen();
                        view.hideEmptyScreen();
                        view.hideRefreshing();
                    }

                    @Override
                    public void onNext(Object o) {
                        onBaseError((BaseError) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void refreshArticles() {
        consumerApi.refreshArticles();
    }

    private void loadAds() {
        // 5 is the same category number NewsAndPromosView passes to setAdCategory.
        adManager.requestAd(5);
    }

    public void bindView(INewsAndPromosView view) {
        this.view = view;
        this.container = view.getContainer();

        // Injection must precede loadArticles, refreshArticles and loadAds, which dereference
        // consumerApi and adManager at once.
        FreenetApplication.getApplicationComponent().inject(this);

        bindListItemClicks();
        bindListRefresh();
        bindRetryClicks();
        // Both API streams are subscribed before the refresh is requested; keep that order.
        loadArticles();
        refreshArticles();
        loadAds();
    }

    public void unbindView(INewsAndPromosView view) {
        // clear disposes every subscription, including those the API observers added in
        // onSubscribe, and leaves the composite usable for the next attach.
        disposables.clear();
    }

    @Override
    public void attachView(INewsAndPromosView view) {
        bindView((INewsAndPromosView) view);
    }

    @Override
    public void detachView(INewsAndPromosView view) {
        unbindView((INewsAndPromosView) view);
    }
}
