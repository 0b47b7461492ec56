/*
 * Loads the consumer article list and single article details through Retrofit and publishes them
 * on RxJava subjects. refreshArticles sends a HEAD request, and when its observer calls onNewETag,
 * fetchArticles downloads the list. BaseResponseObserver receives articlesSubject, errorSubject
 * and articlesCache, and the new ETag is saved on completion. The constructor sets up the client
 * and subjects before any getter can be used. List errors and detail errors go to separate
 * subjects.
 */
package ph.com.calmebex.netphone.consumerapi.article.api;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.consumerapi.ConsumerApiConstants;
import ph.com.calmebex.netphone.consumerapi.article.ArticlesCache;
import ph.com.calmebex.netphone.consumerapi.article.model.Article;
import ph.com.calmebex.netphone.consumerapi.article.model.ArticleDetails;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.base.BaseHeadObserver;
import ph.com.calmebex.netphone.consumerapi.base.BaseResponseObserver;

public class ArticleApi extends BaseApi implements IArticleApi {

    private PublishSubject<ArticleDetails> detailsSubject;
    private PublishSubject<BaseError> errorSubject;
    private PublishSubject<BaseError> detailsErrorSubject;
    private IArticleApiRetrofit articleRetrofit;
    /**
     * A BehaviorSubject, so a late subscriber to getArticles still gets the last list. The other
     * three subjects are PublishSubjects and give late subscribers nothing emitted earlier.
     */
    private BehaviorSubject<List<Article>> articlesSubject;
    private ArticlesCache articlesCache;
    private IAuthApi authApi;

    /**
     * authApi must be stored before initRetrofit runs, because initRetrofit passes it to
     * refreshTokenInterceptor.
     */
    public ArticleApi(IAuthApi authApi) {
        this.authApi = authApi;
        initRetrofit();
        initObservers();
        initCache();
    }

    /**
     * Nothing is returned; the list and any error reach callers only through the subjects given to
     * BaseResponseObserver.
     */
    private void fetchArticles(final String newEtag) {
        articleRetrofit
                .getArticles()
                .doOnComplete(() -> saveTag(ConsumerApiConstants.Keys.articlesEtagKey, newEtag))
                .subscribe(new BaseResponseObserver(articlesSubject, errorSubject, articlesCache));
    }

    @Override
    public Observable<List<Article>> getArticles() {
        return articlesSubject;
    }

    @Override
    public void fetchArticleDetails(String articleId) {
        // Each call starts its own request, and every result goes to the single detailsSubject.
        // Concurrent calls for different ids can be told apart only by what ArticleDetails itself
        // carries.
        articleRetrofit
                .fetchArticleDetails(articleId)
                .subscribe(new BaseResponseObserver(detailsSubject, detailsErrorSubject));
    }

    @Override
    public Observable<ArticleDetails> getArticleDetails() {
        return detailsSubject;
    }

    @Override
    public Observable<BaseError> getArticlesError() {
        return errorSubject;
    }

    @Override
    public Observable<BaseError> getDetailsError() {
        return detailsErrorSubject;
    }

    // Checks the ETag with a HEAD request; the full list is fetched only when it changed.
    @Override
    public void refreshArticles() {
        // The previously saved tag is read before the request and handed to BaseHeadObserver along
        // with the subjects and cache.
        final String oldETag = getTag(ConsumerApiConstants.Keys.articlesEtagKey);
        articleRetrofit
                .headArticles()
                .subscribe(new BaseHeadObserver(articlesSubject, errorSubject, articlesCache, oldETag,
                        new BaseHeadObserver.Callback() {
                            @Override
                            public void onNewETag(String newEtag) {
                                // The new ETag is stored only once the fetch has completed, so a
                                // failed fetch is tried again on the next refresh.
                                fetchArticles(newEtag);
                            }
                        }));
    }

    @Override
    public void flush() {
        // Clears only the stored articles; the ETag saved under articlesEtagKey is left as it is.
        articlesCache.clear();
    }

    @Override
    protected void initCache() {
        articlesCache = new ArticlesCache();
    }

    @Override
    protected void initObservers() {
        articlesSubject = BehaviorSubject.create();
        detailsSubject = PublishSubject.create();
        errorSubject = PublishSubject.create();
        detailsErrorSubject = PublishSubject.create();
    }

    @Override
    protected void initRetrofit() {
        // Builds a client from BaseApi's retrofit through newBuilder, keeping its setup but
        // switching to the updater base URL. The IArticleApiRetrofit paths begin with a slash, so
        // Retrofit resolves them from that URL's host root and drops any path in the base URL.
        articleRetrofit = retrofit
                .newBuilder()
                .baseUrl(BuildConfigUtil.getUpdaterUrl())
                .build()
                .create(IArticleApiRetrofit.class);

        // Hands authApi to refreshTokenInterceptor, which comes from BaseApi.
        refreshTokenInterceptor.setAuthApi(authApi);
    }
}
