/*
 * Implements the promo operations over the Retrofit client, signing each per-user request with a
 * token hashed from the access token, the request time and the SSO id. Direct calls return the
 * Retrofit Observable unchanged. Fetch calls subscribe internally and push results or errors into
 * PublishSubjects that the observe methods expose, so a caller must subscribe before fetching or
 * the item is missed. The constructor sets up the client, then the subjects, then the raffle entry
 * cache, and flush clears only that cache.
 */
package ph.com.calmebex.netphone.consumerapi.promo.api;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.HashingUtil;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.base.BaseResponseObserver;
import ph.com.calmebex.netphone.consumerapi.promo.RaffleEntryCache;
import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationResponse;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntry;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryResponse;

public class PromoApi extends BaseApi implements IPromoApi {

    /**
     * Built in initRetrofit against the enterprise web service URL rather than the inherited
     * client's own base URL.
     */
    private IPromoApiRetrofit retrofitApi;
    private IAuthApi authApi;

    /**
     * Each data subject is paired with an error subject below, and each pair is handed to one
     * BaseResponseObserver per fetch.
     */
    private PublishSubject<Promo> promoSubject;
    private PublishSubject<PromoRegistrationRequest> registrationDetailsSubject;
    private PublishSubject<RaffleEntry> raffleEntrySubject;

    private PublishSubject<BaseError> promoErrorSubject;
    private PublishSubject<BaseError> registrationErrorSubject;
    private PublishSubject<BaseError> raffleEntryErrorSubject;

    private RaffleEntryCache raffleEntryCache;

    /**
     * authApi must be stored before initRetrofit runs, because that step hands it to the inherited
     * refresh-token interceptor.
     */
    public PromoApi(IAuthApi authApi) {
        this.authApi = authApi;
        initRetrofit();
        initObservers();
        initCache();
    }

    @Override
    public Observable<Promo> observePromos() {
        return promoSubject;
    }

    /**
     * Nothing is sent until the caller subscribes to the returned Observable, and the result
     * bypasses the subjects.
     */
    @Override
    public Observable<PromoRegistrationResponse> registerPromo(String ssoId, String promoName, String accessToken,
                                                               PromoRegistrationRequest promoRegistrationRequest) {
        // The same timestamp feeds the hash and the req-time header, so the server can recompute
        // the token; two separate readings could disagree.
        String reqTime = HashingUtil.currentTimeString();
        String authToken = getHashedToken(accessToken, reqTime, ssoId);
        return retrofitApi.postRegistration(ssoId, promoName, authToken, reqTime,
                BuildConfigUtil.getEnterpriseKey(), promoRegistrationRequest);
    }

    @Override
    public Observable<RaffleEntryResponse> submitRaffleEntry(String ssoId, String promoName, String accessToken,
                                                             RaffleEntryRequest raffleEntryRequest) {
        String reqTime = HashingUtil.currentTimeString();
        String authToken = getHashedToken(accessToken, reqTime, ssoId);
        return retrofitApi.postRaffleEntry(ssoId, promoName, authToken, reqTime,
                BuildConfigUtil.getEnterpriseKey(), raffleEntryRequest);
    }

    @Override
    public void fetchRegistrationDetails(String ssoId, String promoName, String accessToken) {
        String reqTime = HashingUtil.currentTimeString();
        String authToken = getHashedToken(accessToken, reqTime, ssoId);
        retrofitApi.getRegistration(ssoId, promoName, authToken, reqTime, BuildConfigUtil.getEnterpriseKey())
                .subscribe(new BaseResponseObserver<>(registrationDetailsSubject, registrationErrorSubject));
    }

    @Override
    public Observable<PromoRegistrationRequest> observeRegistrationDetails() {
        return registrationDetailsSubject;
    }

    @Override
    public void fetchRaffleEntries(String ssoId, String promoName, String accessToken) {
        String reqTime = HashingUtil.currentTimeString();
        String authToken = getHashedToken(accessToken, reqTime, ssoId);
        // Unlike the other fetches, this observer is also given the raffle entry cache, which
        // flush empties.
        retrofitApi.getRaffleEntries(ssoId, promoName, authToken, reqTime, BuildConfigUtil.getEnterpriseKey())
                .subscribe(new BaseResponseObserver<>(raffleEntrySubject, raffleEntryErrorSubject, raffleEntryCache));
    }

    @Override
    public Observable<RaffleEntry> observeRaffleEntries() {
        return raffleEntrySubject;
    }

    @Override
    public Observable<BaseError> observePromoErrors() {
        return promoErrorSubject;
    }

    @Override
    public Observable<BaseError> observeRegistrationErrors() {
        return registrationErrorSubject;
    }

    @Override
    public Observable<BaseError> observeRaffleEntryErrors() {
        return raffleEntryErrorSubject;
    }

    @Override
    public void flush() {
        raffleEntryCache.clear();
    }

    @Override
    public void fetchPromos() {
        // Promo results and errors go to their own subject pair, kept apart from the registration
        // and raffle streams.
        retrofitApi.fetchPromos("ANDROID").subscribe(new BaseResponseObserver<>(promoSubject, promoErrorSubject));
    }

    @Override
    protected void initCache() {
        raffleEntryCache = new RaffleEntryCache();
    }

    @Override
    protected void initObservers() {
        promoSubject = PublishSubject.create();
        registrationDetailsSubject = PublishSubject.create();
        raffleEntrySubject = PublishSubject.create();
        promoErrorSubject = PublishSubject.create();
        registrationErrorSubject = PublishSubject.create();
        raffleEntryErrorSubject = PublishSubject.create();
    }

    @Override
    protected void initRetrofit() {
        // newBuilder keeps the shared Retrofit configuration, including its HTTP client, and
        // replaces only the base URL.
        retrofitApi = retrofit.newBuilder().baseUrl(BuildConfigUtil.getEnterpriseWsUrl())
                .build().create(IPromoApiRetrofit.class);
        refreshTokenInterceptor.setAuthApi(authApi);
    }
}
