package ph.com.calmebex.netphone.articledetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.articledetail.interfaces.IArticleDetailsContainer;
import ph.com.calmebex.netphone.articledetail.interfaces.IArticleDetailsPresenter;
import ph.com.calmebex.netphone.articledetail.interfaces.IArticleDetailsView;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.article.model.ArticleDetails;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;

/**
 * Loads the details of the container's article into ArticleDetailsView. The details and their
 * errors arrive through the consumer API's streams, so both are subscribed before the fetch.
 */
public class ArticleDetailsPresenter implements IArticleDetailsPresenter {

    @Inject
    IConsumerApi consumerApi;

    private IArticleDetailsView view;
    private IArticleDetailsContainer container;
    private CompositeDisposable disposables;

    public ArticleDetailsPresenter() {
        disposables = new CompositeDisposable();
    }

    private void bindArticleDetails() {
        consumerApi.getArticleDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<ArticleDetails>() {
                    @Override
                    public void onNext(ArticleDetails articleDetails) {
                        view.setArticleDetails(articleDetails);
                        view.hideLoading();
                        view.hideError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        consumerApi.getArticleDetailsError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError baseError) {
                        view.hideLoading();
                        view.showError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void bindErrorClicks() {
        disposables.add(view.getErrorClickObservable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String articleId) throws Exception {
                        fetchArticleDetails(articleId);
                    }
                }));
    }

    private void fetchArticleDetails(String articleId) {
        view.hideError();
        view.showLoading();
        consumerApi.fetchArticleDetails(articleId);
    }

    /**
     * view, container and injection must be set before the bindings, because they all use these
     * fields.
     */
    @Override
    public void attachView(IArticleDetailsView view) {
        this.view = view;
        this.container = view.getContainer();

        FreenetApplication.getApplicationComponent().inject(this);

        String articleId = container.getArticleId();
        view.setArticleId(articleId);

        bindArticleDetails();
        bindErrorClicks();
        fetchArticleDetails(articleId);
    }

    /**
     * The view argument is not read.
     */
    @Override
    public void detachView(IArticleDetailsView view) {
        disposables.clear();
    }
}
