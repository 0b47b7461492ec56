/*
 * Fetches a subscriber's minute packages over Retrofit and republishes them through RxJava
 * subjects. refreshPackages sends a check request, and BaseHeadObserver judges its result against
 * the stored tag. That observer's callback starts requestPackages, whose result goes to
 * BaseResponseObserver. Both observers share the same subjects and cache, so callers read results
 * only through observePackages and observeErrors.
 */
package ph.com.calmebex.netphone.consumerapi.subscription.api;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.HashingUtil;
import ph.com.calmebex.netphone.consumerapi.ConsumerApiConstants;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.base.BaseHeadObserver;
import ph.com.calmebex.netphone.consumerapi.base.BaseResponseObserver;
import ph.com.calmebex.netphone.consumerapi.subscription.PackageCache;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;

/**
 * Concrete implementation of {@link ISubscriptionApi}
 */
public class SubscriptionApi extends BaseApi implements ISubscriptionApi {

  /**
   * Replays the latest packages to each new subscriber.
   */
  private BehaviorSubject<MinPackages> packagesSubject;
  /**
   * Errors reach only the subscribers present when they are emitted; nothing is replayed.
   */
  private PublishSubject<BaseError> errorSubject;
  private PackageCache packageCache;
  private IAuthApi authApi;
  private ISubscriptionApiRetrofit retrofitApi;

  /**
   * authApi is stored first because initRetrofit passes it to the refresh token interceptor.
   */
  public SubscriptionApi(IAuthApi authApi) {
    this.authApi = authApi;

    initRetrofit();
    initObservers();
    initCache();
  }

  /**
   * Derives a client from the shared retrofit instance with the enterprise base URL, keeping that
   * instance's other settings.
   */
  @Override protected void initRetrofit() {
    retrofitApi = retrofit.newBuilder()
        .baseUrl(BuildConfigUtil.getEnterpriseWsUrl())
        .build()
        .create(ISubscriptionApiRetrofit.class);

    refreshTokenInterceptor.setAuthApi(authApi);
  }

  @Override protected void initObservers() {
    packagesSubject = BehaviorSubject.create();
    errorSubject = PublishSubject.create();
  }

  @Override protected void initCache() {
    packageCache = new PackageCache();
  }

  @Override public Observable<MinPackages> observePackages() {
    return packagesSubject;
  }

  @Override public void refreshPackages(final String ssoId, final String token) {
    // One request time feeds both the token hash and the req-time header of both calls; the raw
    // token itself is never sent.
    final String requestTime = HashingUtil.currentTimeString();
    final String hashedToken = getHashedToken(token, requestTime, ssoId);

    final String storedTag = getTag(ConsumerApiConstants.Keys.minPackagesEtagKey);

    // Only fetch the full packages when the server reports a new ETag
    retrofitApi.checkPackagesEtag(ssoId, hashedToken, requestTime, BuildConfigUtil.getEnterpriseKey())
        .subscribe(new BaseHeadObserver(packagesSubject, errorSubject, packageCache, storedTag,
            new BaseHeadObserver.Callback() {
              // The new ETag is saved only once the fetch completes, so the next refresh compares
              // against it.
              @Override public void onNewETag(String etag) {
                // Reuses the check request's hashed token and request time for the full fetch.
                requestPackages(ssoId, hashedToken, requestTime, etag);
              }
            }));
  }

  private void requestPackages(String ssoId, String token, String requestTime, String etag) {
    // doOnComplete does not run on error, so a failed fetch leaves the previously stored tag in
    // place.
    retrofitApi.fetchPackages(ssoId, token, requestTime, BuildConfigUtil.getEnterpriseKey())
        .doOnComplete(() -> saveTag(ConsumerApiConstants.Keys.minPackagesEtagKey, etag))
        .subscribe(new BaseResponseObserver(packagesSubject, errorSubject, packageCache));
  }

  @Override public Observable<BaseError> observeErrors() {
    return errorSubject;
  }

  /**
   * Only the cache is cleared; packagesSubject still holds and replays its last value.
   */
  @Override public void flush() {
    packageCache.clear();
  }
}
