/*
 * Implements the rewards API on top of a Retrofit client and RxJava subjects. Callers subscribe to
 * the getter streams and then call loadMissions or one of the check methods, which send requests
 * and pass the results to BaseResponseObserver or BaseHeadObserver together with the matching
 * subject, error subject and cache. The check methods compare a stored tag with the server through
 * a HEAD request; when the observer reports a new tag, they fetch the data with a GET that reuses
 * the same auth header and request time. The constructor also gives the inherited token-refresh
 * interceptor its auth API.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.api;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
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
import ph.com.calmebex.netphone.consumerapi.rewards.cache.MissionCache;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.MissionHistoryCache;
import ph.com.calmebex.netphone.consumerapi.rewards.cache.PointsCache;
import ph.com.calmebex.netphone.consumerapi.rewards.model.AccomplishedMission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.MissionAd;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventRequest;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventResponse;

public class RewardsApi extends BaseApi implements IRewardsApi {

    /**
     * Built in initRetrofit from the inherited Retrofit instance, using the rewards base URL.
     */
    private IRewardsApiRetrofit retrofitApi;

    /**
     * BehaviorSubjects replay their latest value to a new subscriber, while the PublishSubjects
     * deliver only what is emitted after subscribing. So accomplished missions and the error
     * streams must be subscribed to before a load is triggered.
     */
    private BehaviorSubject<List<Mission>> missionsSubject;
    private BehaviorSubject<List<Mission>> missionsAltSubject;
    private PublishSubject<List<AccomplishedMission>> accomplishedMissionsSubject;
    private BehaviorSubject<Points> pointsSubject;
    private PublishSubject<List<MissionAd>> missionAdsSubject;

    private PublishSubject<BaseError> missionErrorSubject;
    private PublishSubject<BaseError> genericErrorSubject;
    private PublishSubject<BaseError> pointsErrorSubject;
    private PublishSubject<BaseError> accomplishedErrorSubject;
    private PublishSubject<BaseError> miscErrorSubject;

    private MissionCache missionCache;
    private PointsCache pointsCache;
    private MissionHistoryCache missionHistoryCache;

    private IAuthApi authApi;

    public RewardsApi(IAuthApi authApi) {
        // authApi must be stored before initRetrofit runs, because initRetrofit passes it to the
        // refresh interceptor; in the other order the interceptor would receive null and skip
        // token renewal.
        this.authApi = authApi;
        initRetrofit();
        initObservers();
        initCache();
    }

    @Override
    public Observable<List<Mission>> getMissions() {
        // The same subject is returned on every call, so all subscribers share one stream.
        return missionsSubject;
    }

    @Override
    public Observable<UserEventResponse> postUserEvent(String ssoId, String accessToken,
                                                       UserEventRequest request) {
        // The request time is fresh for each call, and the same string goes into both the hash and
        // the req-time header.
        String currentReqTime = HashingUtil.currentTimeString();
        String authHeader = getHashedToken(accessToken, currentReqTime, ssoId);
        // Retrofit's Observable is cold: nothing is sent until the caller subscribes, and each
        // subscription sends the request again.
        return retrofitApi.postUserEvent(ssoId, authHeader, currentReqTime,
                BuildConfigUtil.getEnterpriseKey(), request);
    }

    @Override
    public void loadMissions(String ssoId) {
        // Subscribing here starts the request at once. The limit is null, so no limit parameter is
        // sent, and this call carries no auth header.
        retrofitApi.fetchMissions(ssoId, null, "ANDROID")
                .subscribe(new BaseResponseObserver(
                        missionsSubject,
                        missionErrorSubject,
                        missionCache));
    }

    @Override
    public void checkAccomplishedMissionsChanged(String ssoId, String accessToken) {
        final String currentReqTime = HashingUtil.currentTimeString();
        final String authHeader = getHashedToken(accessToken, currentReqTime, ssoId);
        // Last saved tag for accomplished missions; BaseHeadObserver receives it along with the
        // HEAD response.
        String accomplishedMissionsEtag = getTag(ConsumerApiConstants.Keys.accomplishedMissionsEtagKey);
        this.retrofitApi
                .headMissionsDone(ssoId, authHeader, currentReqTime, BuildConfigUtil.getEnterpriseKey())
                .subscribe(new BaseHeadObserver(
                        accomplishedMissionsSubject,
                        accomplishedErrorSubject,
                        missionHistoryCache,
                        accomplishedMissionsEtag,
                        new BaseHeadObserver.Callback() {
                            @Override
                            public void onNewETag(String newETag) {
                                // The new tag is saved only once the fetch returns a response, so a
                                // failed fetch is tried again by the next check.
                                // This helper takes (ssoId, reqTime, authHeader), but fetchPoints
                                // takes (ssoId, authHeader, reqTime). Both are Strings, so a
                                // swapped order still compiles.
                                fetchAccomplishedMissions(ssoId, currentReqTime, authHeader, newETag);
                            }
                        }
                ));
    }

    private void fetchAccomplishedMissions(String ssoId, String currentReqTime, String authHeader,
                                           final String newETag) {
        // Reuses the auth header and time computed for the HEAD request rather than hashing again.
        retrofitApi.fetchAccomplishedMissions(ssoId, authHeader, currentReqTime,
                BuildConfigUtil.getEnterpriseKey())
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) {
                        // Runs before BaseResponseObserver receives the same item.
                        saveTag(ConsumerApiConstants.Keys.accomplishedMissionsEtagKey, newETag);
                    }
                })
                .subscribe(new BaseResponseObserver(
                        accomplishedMissionsSubject,
                        accomplishedErrorSubject,
                        missionHistoryCache));
    }

    @Override
    public Observable<List<AccomplishedMission>> getAccomplishedMissions() {
        return accomplishedMissionsSubject;
    }

    @Override
    public void checkPointsChanged(String ssoId, String accessToken) {
        final String currentReqTime = HashingUtil.currentTimeString();
        final String authHeader = getHashedToken(accessToken, currentReqTime, ssoId);
        // Points keep their tag under a separate key, so the two checks do not overwrite each
        // other's tag.
        String pointsEtag = getTag(ConsumerApiConstants.Keys.pointsEtagKey);
        this.retrofitApi
                .headPoints(ssoId, authHeader, currentReqTime, BuildConfigUtil.getEnterpriseKey())
                .subscribe(new BaseHeadObserver(
                        pointsSubject,
                        pointsErrorSubject,
                        pointsCache,
                        pointsEtag,
                        new BaseHeadObserver.Callback() {
                            @Override
                            public void onNewETag(String newETag) {
                                // Arguments follow fetchPoints' own order, with the auth header
                                // before the request time.
                                fetchPoints(ssoId, authHeader, currentReqTime, newETag);
                            }
                        }
                ));
    }

    private void fetchPoints(String ssoId, String authHeader, String currentReqTime,
                             final String newETag) {
        retrofitApi.fetchPoints(ssoId, authHeader, currentReqTime,
                BuildConfigUtil.getEnterpriseKey())
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) {
                        // As with accomplished missions, the points tag advances only when the GET
                        // emits a response; an error skips this step and keeps the old tag.
                        saveTag(ConsumerApiConstants.Keys.pointsEtagKey, newETag);
                    }
                })
                .subscribe(new BaseResponseObserver(
                        pointsSubject,
                        pointsErrorSubject,
                        pointsCache));
    }

    @Override
    public Observable<Points> getPoints() {
        return pointsSubject;
    }

    @Override
    public Observable<BaseError> getMissionError() {
        return missionErrorSubject;
    }

    @Override
    public Observable<BaseError> getAccomplishedMissionError() {
        return accomplishedErrorSubject;
    }

    @Override
    public Observable<BaseError> getPointsError() {
        return pointsErrorSubject;
    }

    @Override
    public void flush() {
        // Completing the old subject ends its current subscriptions, and the new subject starts
        // empty, so earlier points are not replayed; anyone who keeps listening must call
        // getPoints again.
        pointsSubject.onComplete();
        pointsSubject = BehaviorSubject.create();

        // The missions and accomplished-missions subjects are kept as they are; only the caches
        // are cleared.
        missionCache.clear();
        pointsCache.clear();
        missionHistoryCache.clear();
    }

    @Override
    protected void initCache() {
        // Created once here; flush clears these caches but does not replace them.
        missionCache = new MissionCache();
        pointsCache = new PointsCache();
        missionHistoryCache = new MissionHistoryCache();
    }

    @Override
    protected void initObservers() {
        // Each subject is created once here, and only pointsSubject is replaced later, by flush.
        missionsSubject = BehaviorSubject.create();
        missionsAltSubject = BehaviorSubject.create();
        accomplishedMissionsSubject = PublishSubject.create();
        pointsSubject = BehaviorSubject.create();
        missionAdsSubject = PublishSubject.create();

        missionErrorSubject = PublishSubject.create();
        genericErrorSubject = PublishSubject.create();
        pointsErrorSubject = PublishSubject.create();
        accomplishedErrorSubject = PublishSubject.create();
        miscErrorSubject = PublishSubject.create();
    }


    @Override
    protected void initRetrofit() {
        // newBuilder copies the shared Retrofit setup, so the rewards client keeps its converters,
        // call adapters and HTTP client while taking its own base URL.
        retrofitApi = retrofit
                .newBuilder()
                .baseUrl(BuildConfigUtil.getEnterpriseWsUrl())
                .build()
                .create(IRewardsApiRetrofit.class);

        // Hands the inherited refreshTokenInterceptor the auth API that its 4011 renewal branch
        // needs.
        refreshTokenInterceptor.setAuthApi(authApi);
    }


}
