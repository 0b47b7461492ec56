/*
 * Banner source that checks the server with a HEAD request before downloading. loadBanners hands
 * the stored ETag, the two subjects and the cache to a BaseHeadObserver. When that observer
 * reports a new tag, fetchBanners runs the GET, and a BaseResponseObserver sharing the same
 * subjects and cache takes the response. Callers subscribe through getBanners and getErrors.
 */
package ph.com.calmebex.netphone.consumerapi.banner.api;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.consumerapi.ConsumerApiConstants;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.banner.BannerCache;
import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.base.BaseHeadObserver;
import ph.com.calmebex.netphone.consumerapi.base.BaseResponseObserver;

public class BannerApi extends BaseApi implements IBannerApi {

    // Api client
    private IAuthApi authApi;
    private IBannerApiRetrofit retrofitApi;

    // Observers
    private BehaviorSubject<List<Banner>> bannersSubject;
    private PublishSubject<BaseError> errorsSubject;

    // Caches
    private BannerCache cache;

    public BannerApi(IAuthApi authApi) {
        this.authApi = authApi;
        // authApi is assigned first because initRetrofit passes it to the refresh-token
        // interceptor, and the subjects and cache must exist before any load.
        initRetrofit();
        initObservers();
        initCache();
    }

    private void fetchBanners(final String size, final String type, final String eTag) {
        // doOnComplete fires only when the GET completes; an error ends the stream without it, so
        // the stored ETag keeps its old value.
        retrofitApi.fetchBanners(size, type)
                .doOnComplete(() -> saveTag(ConsumerApiConstants.Keys.bannersEtagKey, eTag))
                .subscribe(new BaseResponseObserver(bannersSubject, errorsSubject, cache));
    }

    @Override
    public Observable<List<Banner>> getBanners() {
        // A BehaviorSubject replays its latest list to each new subscriber, so a late subscriber
        // still sees the last banners.
        return bannersSubject;
    }

    @Override
    public void loadBanners(final String size, final String type) {
        String eTag = getTag(ConsumerApiConstants.Keys.bannersEtagKey);
        retrofitApi.checkBanners(size, type).subscribe(
                new BaseHeadObserver(bannersSubject, errorsSubject, cache, eTag,
                        new BaseHeadObserver.Callback() {
                            @Override
                            public void onNewETag(String eTag) {
                                // saveTag runs only once the GET has completed without an error.
                                fetchBanners(size, type, eTag);
                            }
                        }));
    }

    @Override
    public Observable<BaseError> getErrors() {
        // Errors use a PublishSubject, so a subscriber sees only the errors emitted after it
        // subscribed.
        return errorsSubject;
    }

    @Override
    public void flush() {
        // Clears only the stored banners; the subject keeps its last list, and the saved ETag is
        // not touched.
        cache.clear();
    }

    /**
     * Derives a Retrofit from the inherited instance with the enterprise web-service base URL,
     * keeping the builder's other settings.
     */
    @Override
    protected void initRetrofit() {
        // Init retrofit
        retrofitApi = retrofit.newBuilder()
                .baseUrl(BuildConfigUtil.getEnterpriseWsUrl()).build().create(IBannerApiRetrofit.class);
        // Attach auth interceptor
        refreshTokenInterceptor.setAuthApi(this.authApi);
    }

    @Override
    protected void initObservers() {
        bannersSubject = BehaviorSubject.create();
        errorsSubject = PublishSubject.create();
    }

    @Override
    protected void initCache() {
        cache = new BannerCache();
    }
}
