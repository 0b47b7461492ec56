/*
 * Implements the shop operations over Retrofit, keeping rewards and purchase history in local
 * tables and pushing results to Rx subjects that callers observe. Each sync first sends a HEAD
 * request and hands the stored ETag to BaseHeadObserver. On a new tag the matching fetch runs, and
 * the tag is saved only after that fetch completes, so a failed fetch leaves the old tag stored.
 * Fetched lists go to BaseResponseObserver along with the subject, error subject and cache. redeem
 * skips all of this and returns its request Observable without subscribing.
 */
package ph.com.calmebex.netphone.consumerapi.shop.api;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.HashingUtil;
import ph.com.calmebex.netphone.consumerapi.ConsumerApiConstants;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.base.BaseHeadObserver;
import ph.com.calmebex.netphone.consumerapi.base.BaseResponseObserver;
import ph.com.calmebex.netphone.consumerapi.shop.PurchaseHistoryCache;
import ph.com.calmebex.netphone.consumerapi.shop.RewardCache;
import ph.com.calmebex.netphone.consumerapi.shop.model.Redemption;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionRequest;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionResponse;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionStatus;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;
import ph.com.calmebex.netphone.consumerapi.shop.model.TransactionHistory;

public class ShopApi extends BaseApi implements IShopApi {

    private IShopApiRetrofit retrofitApi;
    /**
     * The BehaviorSubject replays the latest rewards list to each new subscriber. The history
     * PublishSubject only delivers lists emitted after a caller subscribes.
     */
    private BehaviorSubject<List<Rewards>> rewardsSubject;
    private PublishSubject<List<TransactionHistory>> historySubject;
    private PublishSubject<Redemption> redemptionSubject;
    private PublishSubject<RedemptionStatus> redemptionStatusSubject;
    private PublishSubject<BaseError> rewardErrorSubject;
    private PublishSubject<BaseError> historyErrorSubject;
    private PublishSubject<BaseError> redemptionErrorSubject;
    private PublishSubject<BaseError> otherErrorSubject;
    private PurchaseHistoryCache historyCache;
    private RewardCache rewardCache;
    private IAuthApi authApi;

    /**
     * authApi is assigned before initRetrofit, which hands it to the refresh-token interceptor.
     * Reversing these two steps would pass null instead.
     */
    public ShopApi(IAuthApi authApi){
        super();
        this.authApi = authApi;
        initRetrofit();
        initObservers();
        initCache();
    }

    @Override
    protected void initCache() {
        historyCache =  new PurchaseHistoryCache();
        rewardCache = new RewardCache();
    }

    @Override
    protected void initObservers(){
        // Created without a seed value, so subscribers receive nothing until the first rewards
        // list is emitted.
        rewardsSubject = BehaviorSubject.create();
        historySubject = PublishSubject.create();
        redemptionSubject = PublishSubject.create();
        redemptionStatusSubject = PublishSubject.create();
        rewardErrorSubject = PublishSubject.create();
        historyErrorSubject = PublishSubject.create();
        redemptionErrorSubject = PublishSubject.create();
        otherErrorSubject = PublishSubject.create();
    }

    @Override
    protected void initRetrofit() {
        // Builds a copy of the shared Retrofit instance with the enterprise base URL. The paths in
        // IShopApiRetrofit start with a slash, so they resolve against the root of that host.
        retrofitApi = retrofit.newBuilder().baseUrl(BuildConfigUtil.getEnterpriseWsUrl()).build().create(IShopApiRetrofit.class);
        refreshTokenInterceptor.setAuthApi(authApi);
    }

    private void fetchHistory(String ssoId, String authToken, String time, String tag) {
        // The enterprise key goes in the client-id header. On error doOnComplete never runs, so
        // the old history tag stays stored.
        retrofitApi.fetchHistory(ssoId, authToken, time, BuildConfigUtil.getEnterpriseKey())
                .doOnComplete(() -> saveTag(ConsumerApiConstants.Keys.transactionHistoryEtagKey, tag))
                .subscribe(new BaseResponseObserver<>(historySubject, historyErrorSubject, historyCache));
    }

    private void fetchRewards(String tag){
        // The rewards tag is stored only when this fetch completes, and an error leaves the
        // previous tag in place.
        retrofitApi.fetchRewards()
                .doOnComplete(() -> saveTag(ConsumerApiConstants.Keys.rewardsEtagKey, tag))
                .subscribe(new BaseResponseObserver<>(rewardsSubject, rewardErrorSubject, rewardCache));
    }

    @Override
    public void syncRewards(){
        // The stored tag is read when syncRewards is called, not when the HEAD response arrives.
        final String rewardsEtag = getTag(ConsumerApiConstants.Keys.rewardsEtagKey);
        // full list is fetched only when the server reports a new ETag
        retrofitApi.checkRewardsEtag()
                .subscribe(new BaseHeadObserver(rewardsSubject, rewardErrorSubject, rewardCache, rewardsEtag, new BaseHeadObserver.Callback() {
                    @Override
                    public void onNewETag(String tag) {
                        // The new tag is saved only once the fetch completes.
                        fetchRewards(tag);
                    }
                }));
    }

    @Override
    public Observable<List<Rewards>> getRewards() {
        // Returns the subject itself, so a subscriber sees the result of every later sync and not
        // just one fetch.
        return rewardsSubject;
    }

    @Override
    public Observable<BaseError> getRewardErrors() {
        return rewardErrorSubject;
    }

    @Override
    public Observable<RedemptionResponse> redeem(String ssoId, String token, RedemptionRequest redemptionRequest) {
        // The same time string is used inside the hash and sent as the req-time header.
        String time = HashingUtil.currentTimeString();
        String hashed = getHashedToken(token, time, ssoId);
        // Nothing is sent until the caller subscribes. The response is neither cached nor pushed
        // to any subject.
        return  retrofitApi.redeem(ssoId, hashed, time, BuildConfigUtil.getEnterpriseKey(), redemptionRequest);
    }

    @Override
    public void syncHistory(String ssoId, String token) {
        String time = HashingUtil.currentTimeString();
        String hashed = getHashedToken(token, time, ssoId);
        // The history tag is read before the HEAD request, just as syncRewards reads its tag.
        final String historyEtag = getTag(ConsumerApiConstants.Keys.transactionHistoryEtagKey);
        retrofitApi.checkHistoryEtag(ssoId, hashed, time, BuildConfigUtil.getEnterpriseKey())
                .subscribe(new BaseHeadObserver(historySubject, historyErrorSubject, historyCache, historyEtag, new BaseHeadObserver.Callback() {
                    @Override
                    public void onNewETag(String tag) {
                        // Reuses the hash and time from the HEAD request, so both calls carry the
                        // same req-time. The new tag is saved only once the fetch completes.
                        fetchHistory(ssoId, hashed, time, tag);
                    }
                }));
    }

    @Override
    public Observable<List<TransactionHistory>> getTransactionHistory() {
        // History uses a PublishSubject, so a caller must subscribe before calling syncHistory or
        // it misses that result.
        return historySubject;
    }

    @Override
    public Observable<BaseError> getHistoryErrors() {
        return historyErrorSubject;
    }

    @Override
    public void flush() {
        // Clears both tables only. The subjects keep their state, so rewardsSubject still replays
        // its last list to new subscribers.
        historyCache.clear();
        rewardCache.clear();
    }

}
