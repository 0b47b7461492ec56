/*
 * Acts as one facade over seven per-feature API objects and three local caches, forwarding each
 * call to the object that owns that feature. Construction runs in a fixed order: fields are
 * injected from the application component, then the sub-APIs are built around the injected
 * authApi, then the caches are created. Void fetch, load, refresh and sync methods return nothing
 * and only forward to a sub-API. Data is read through Observable getters, mostly paired with a
 * separate error stream per feature. flushCaches flushes the stateful sub-APIs and removes stored
 * ETags from the injected SharedPreferences.
 */
package ph.com.calmebex.netphone.consumerapi;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.article.api.ArticleApi;
import ph.com.calmebex.netphone.consumerapi.article.api.IArticleApi;
import ph.com.calmebex.netphone.consumerapi.article.model.Article;
import ph.com.calmebex.netphone.consumerapi.article.model.ArticleDetails;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.auth.cache.IAccessTokenCache;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessToken;
import ph.com.calmebex.netphone.consumerapi.auth.model.InterestResponse;
import ph.com.calmebex.netphone.consumerapi.banner.api.BannerApi;
import ph.com.calmebex.netphone.consumerapi.banner.api.IBannerApi;
import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.freeaccess.api.FreeAccessApi;
import ph.com.calmebex.netphone.consumerapi.freeaccess.api.IFreeAccessApi;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.ApexTestAppsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.DomainsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.EnterpriseAppsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.CompanyDetail;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Domains;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.EnterpriseApp;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.cache.IProfileCache;
import ph.com.calmebex.netphone.consumerapi.promo.api.IPromoApi;
import ph.com.calmebex.netphone.consumerapi.promo.api.PromoApi;
import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationResponse;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntry;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryResponse;
import ph.com.calmebex.netphone.consumerapi.rewards.api.IRewardsApi;
import ph.com.calmebex.netphone.consumerapi.rewards.api.RewardsApi;
import ph.com.calmebex.netphone.consumerapi.rewards.model.AccomplishedMission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventRequest;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventResponse;
import ph.com.calmebex.netphone.consumerapi.shop.api.IShopApi;
import ph.com.calmebex.netphone.consumerapi.shop.api.ShopApi;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionRequest;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionResponse;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;
import ph.com.calmebex.netphone.consumerapi.shop.model.TransactionHistory;
import ph.com.calmebex.netphone.consumerapi.subscription.api.ISubscriptionApi;
import ph.com.calmebex.netphone.consumerapi.subscription.api.SubscriptionApi;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;

public class ConsumerApi implements IConsumerApi {

    /**
     * The three local caches are created in initCaches with no arguments, so unlike the sub-APIs
     * they are not given authApi.
     */
    private DomainsCache domainsCache;
    private EnterpriseAppsCache enterpriseAppsCache;
    private ApexTestAppsCache apexTestAppsCache;

    /**
     * Injected fields are package-private so the members injector in this package can assign them
     * directly; they stay null until injectDependencies runs.
     */
    @Inject
    IAccessTokenCache accessTokenCache;
    @Inject
    IConnectApi connectApi;
    @Inject
    IProfileCache profileCache;
    @Inject
    IProfileSource profileSource;
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * This one authApi instance is handed to every sub-API in initApis and is also the first
     * object flushed in flushCaches.
     */
    @Inject
    IAuthApi authApi;
    /**
     * Built in initApis and never reassigned, so every getter for a feature returns the stream of
     * the same sub-API object.
     */
    private IArticleApi articleApi;
    private IBannerApi bannerApi;
    private IFreeAccessApi freeAccessApi;
    private IPromoApi promoApi;
    private IRewardsApi rewardsApi;
    private IShopApi shopApi;
    private ISubscriptionApi subscriptionApi;

    public ConsumerApi() {
        // Injection must come first: initApis passes authApi to every constructor, and before
        // injection that field is still null.
        injectDependencies();
        initApis();
        // Cache constructors take no arguments, so this step needs neither the injected fields nor
        // the sub-APIs.
        initCaches();
    }

    private void injectDependencies() {
        // Fills the @Inject fields through the application-wide component, which must already be
        // set up before any ConsumerApi is constructed.
        FreenetApplication.getApplicationComponent().inject(this);
    }

    private void initApis() {
        articleApi = new ArticleApi(authApi);
        bannerApi = new BannerApi(authApi);
        freeAccessApi = new FreeAccessApi(authApi);
        promoApi = new PromoApi(authApi);
        rewardsApi = new RewardsApi(authApi);
        shopApi = new ShopApi(authApi);
        subscriptionApi = new SubscriptionApi(authApi);
    }

    private void initCaches() {
        domainsCache = new DomainsCache();
        enterpriseAppsCache = new EnterpriseAppsCache();
        apexTestAppsCache = new ApexTestAppsCache();
    }

    /**
     * Removes nine of the ETag keys in ConsumerApiConstants.Keys; the partners, missions and
     * mission-ads keys are not in this list and keep their stored values.
     */
    private void clearEtags() {
        removeEtag(ConsumerApiConstants.Keys.accomplishedMissionsEtagKey);
        removeEtag(ConsumerApiConstants.Keys.transactionHistoryEtagKey);
        removeEtag(ConsumerApiConstants.Keys.bannersEtagKey);
        removeEtag(ConsumerApiConstants.Keys.articlesEtagKey);
        removeEtag(ConsumerApiConstants.Keys.rewardsEtagKey);
        removeEtag(ConsumerApiConstants.Keys.domainsEtagKey);
        removeEtag(ConsumerApiConstants.Keys.enterpriseAppsEtagKey);
        removeEtag(ConsumerApiConstants.Keys.pointsEtagKey);
        removeEtag(ConsumerApiConstants.Keys.minPackagesEtagKey);
    }

    private void removeEtag(String etag) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read that follows already sees the key gone.
        sharedPreferences.edit().remove(etag).apply();
    }

    /**
     * Partner and company-detail errors are separate freeAccessApi streams, as are the
     * enterprise-apps and domains errors further down.
     */
    @Override
    public Observable<BaseError> getPartnersErrorObservable() {
        return freeAccessApi.getPartnersError();
    }

    @Override
    public Observable<BaseError> getCompanyDetailError() {
        return freeAccessApi.getCompanyDetailError();
    }

    @Override
    public Observable<BaseError> getBannerErrors() {
        return bannerApi.getErrors();
    }

    @Override
    public Observable<BaseError> getArticlesError() {
        return articleApi.getArticlesError();
    }

    @Override
    public Observable<BaseError> getArticleDetailsError() {
        return articleApi.getDetailsError();
    }

    @Override
    public Observable<BaseError> getEnterpriseAppsError() {
        return freeAccessApi.getAppsError();
    }

    @Override
    public Observable<BaseError> getSubscriptionErrors() {
        return subscriptionApi.observeErrors();
    }

    /**
     * Returns the field itself, so callers share the one DomainsCache this object created.
     */
    @Override
    public DomainsCache getDomainsCache() {
        return domainsCache;
    }

    @Override
    public void refreshDomains() {
        freeAccessApi.refreshDomains();
    }

    @Override
    public void refreshArticles() {
        articleApi.refreshArticles();
    }

    @Override
    public void refreshEnterpriseApps() {
        freeAccessApi.refreshApps();
    }

    @Override
    public void syncRewards() {
        shopApi.syncRewards();
    }

    /**
     * Takes no arguments, unlike the other promoApi calls, which need an SSO id, a promo name and
     * a token.
     */
    @Override
    public void fetchPromos() {
        promoApi.fetchPromos();
    }

    /**
     * Reads synchronously from the local enterpriseAppsCache, whereas getEnterpriseApps returns
     * freeAccessApi's stream; the two are separate objects here.
     */
    @Override
    public EnterpriseApp getEnterpriseApp() {
        return enterpriseAppsCache.loadApps();
    }

    /**
     * Synchronous read of the cached token; subscribe to getAccessTokenObservable to follow updates.
     */
    @Override
    public AccessToken getAccessToken() {
        return accessTokenCache.getValue();
    }

    /**
     * Reads from apexTestAppsCache, the same store saveApexTestApps writes to.
     */
    @Override
    public Set<String> getApexTestApps() {
        return apexTestAppsCache.loadTestApps();
    }

    /**
     * Calls flush on authApi, then on the promo, rewards, shop and subscription APIs, then clears
     * the stored ETags; articleApi, bannerApi, freeAccessApi and the three local caches get no
     * call here.
     */
    @Override
    public void flushCaches() {
        authApi.flush();
        promoApi.flush();
        rewardsApi.flush();
        shopApi.flush();
        subscriptionApi.flush();
        clearEtags();
    }

    /**
     * Streams from freeAccessApi, while getDomainsCache returns the local DomainsCache; the two
     * are separate objects.
     */
    @Override
    public Observable<Domains> getDomains() {
        return freeAccessApi.getDomains();
    }

    /**
     * Promo calls take the SSO id and access token as arguments rather than reading
     * accessTokenCache, so the caller chooses which token is sent.
     */
    @Override
    public Observable<PromoRegistrationResponse> registerPromo(String ssoId, String promoName, String accessToken, PromoRegistrationRequest promoRegistrationRequest) {
        return promoApi.registerPromo(ssoId, promoName, accessToken, promoRegistrationRequest);
    }

    /**
     * Named differently from the sub-API: this forwards to promoApi.submitRaffleEntry with the
     * arguments in the same order.
     */
    @Override
    public Observable<RaffleEntryResponse> enterRaffle(String ssoId, String promoName, String accessToken, RaffleEntryRequest raffleEntryRequest) {
        return promoApi.submitRaffleEntry(ssoId, promoName, accessToken, raffleEntryRequest);
    }

    /**
     * Interest updates go through authApi.postInterests and take their token from the caller.
     */
    @Override
    public Observable<InterestResponse> updateInterests(String ssoId, String token, List<String> interests) {
        return authApi.postInterests(ssoId, token, interests);
    }

    /**
     * Returns the sub-API's response Observable directly instead of going through a shared stream.
     */
    @Override
    public Observable<UserEventResponse> postUserEvent(String ssoId, String accessToken, UserEventRequest userEventRequest) {
        return rewardsApi.postUserEvent(ssoId, accessToken, userEventRequest);
    }

    /**
     * Takes no promo name; only the SSO id, the token and the request go on to shopApi.
     */
    @Override
    public Observable<RedemptionResponse> redeemReward(String ssoId, String token, RedemptionRequest redemptionRequest) {
        return shopApi.redeem(ssoId, token, redemptionRequest);
    }

    @Override
    public void fetchPartners(String ssoId) {
        freeAccessApi.fetchPartners(ssoId);
    }

    /**
     * The argument order is partnerId first, then ssoId, and both reach freeAccessApi in that same
     * order.
     */
    @Override
    public void fetchCompanyDetail(String partnerId, String ssoId) {
        freeAccessApi.fetchCompanyDetail(partnerId, ssoId);
    }

    @Override
    public void fetchRegistrationDetails(String ssoId, String promoName, String accessToken) {
        promoApi.fetchRegistrationDetails(ssoId, promoName, accessToken);
    }

    /**
     * Writes the whole set through apexTestAppsCache; getApexTestApps reads it back.
     */
    @Override
    public void saveApexTestApps(Set<String> apps) {
        apexTestAppsCache.saveTestApps(apps);
    }

    /**
     * getMissions and getMissionsObservable both return rewardsApi.getMissions(), so either name
     * yields the same stream.
     */
    @Override
    public Observable<List<Mission>> getMissions() {
        return rewardsApi.getMissions();
    }

    @Override
    public Observable<List<Mission>> getMissionsObservable() {
        return rewardsApi.getMissions();
    }

    @Override
    public void fetchArticleDetails(String articleId) {
        articleApi.fetchArticleDetails(articleId);
    }

    /**
     * The size and type strings reach bannerApi unchanged; nothing is checked here.
     */
    @Override
    public void loadBanners(String size, String type) {
        bannerApi.loadBanners(size, type);
    }

    @Override
    public void fetchRaffleEntries(String ssoId, String promoName, String accessToken) {
        promoApi.fetchRaffleEntries(ssoId, promoName, accessToken);
    }

    /**
     * getRewards, syncRewards and getRewardErrors all forward to the same shopApi.
     */
    @Override
    public Observable<List<Rewards>> getRewards() {
        return shopApi.getRewards();
    }

    /**
     * Only the SSO id goes to authApi; no token or profile value is passed.
     */
    @Override
    public void authenticate(String ssoId) {
        authApi.authenticate(ssoId);
    }

    /**
     * Unlike the reward and promo calls, this takes an msisdn instead of an SSO id, together with
     * the caller's token.
     */
    @Override
    public void refreshPackages(String msisdn, String token) {
        subscriptionApi.refreshPackages(msisdn, token);
    }

    @Override
    public Observable<List<AccomplishedMission>> getAccomplishedMissionsObservable() {
        return rewardsApi.getAccomplishedMissions();
    }

    @Override
    public void loadMissions(String ssoId) {
        rewardsApi.loadMissions(ssoId);
    }

    /**
     * This method and checkPointsChanged forward to rewardsApi, whose streams are exposed by
     * getAccomplishedMissionsObservable and getPoints, each with its own error stream.
     */
    @Override
    public void checkAccomplishedMissionsChanged(String ssoId, String accessToken) {
        rewardsApi.checkAccomplishedMissionsChanged(ssoId, accessToken);
    }

    @Override
    public Observable<Points> getPoints() {
        return rewardsApi.getPoints();
    }

    @Override
    public void checkPointsChanged(String ssoId, String accessToken) {
        rewardsApi.checkPointsChanged(ssoId, accessToken);
    }

    @Override
    public Observable<BaseError> getTransactionHistoryErrors() {
        return shopApi.getHistoryErrors();
    }

    /**
     * Transaction history is synced through shopApi, the same object behind getTransactionHistory
     * and getTransactionHistoryErrors.
     */
    @Override
    public void syncTransactionHistory(String ssoId, String token) {
        shopApi.syncHistory(ssoId, token);
    }

    /**
     * Promo failures come in three separate streams, for the promo list, registration and raffle
     * entries, each from its own promoApi method.
     */
    @Override
    public Observable<BaseError> getPromoErrors() {
        return promoApi.observePromoErrors();
    }

    @Override
    public Observable<BaseError> getRegistrationErrors() {
        return promoApi.observeRegistrationErrors();
    }

    @Override
    public Observable<BaseError> getRaffleEntriesErrorObservable() {
        return promoApi.observeRaffleEntryErrors();
    }

    /**
     * Accomplished-mission errors come from rewardsApi.getAccomplishedMissionError, a different
     * stream from the one getMissionsErrorObservable returns.
     */
    @Override
    public Observable<BaseError> getAccomplishedMissionsErrorObservable() {
        return rewardsApi.getAccomplishedMissionError();
    }

    @Override
    public Observable<BaseError> getPointsError() {
        return rewardsApi.getPointsError();
    }

    @Override
    public Observable<List<TransactionHistory>> getTransactionHistory() {
        return shopApi.getTransactionHistory();
    }

    @Override
    public Observable<Promo> getPromo() {
        return promoApi.observePromos();
    }

    /**
     * Registration details are exposed as a PromoRegistrationRequest, the same type registerPromo
     * sends.
     */
    @Override
    public Observable<PromoRegistrationRequest> getPromoRequest() {
        return promoApi.observeRegistrationDetails();
    }

    @Override
    public Observable<RaffleEntry> getRaffleEntriesObservable() {
        return promoApi.observeRaffleEntries();
    }

    @Override
    public Observable<List<Partner>> getPartnersObservable() {
        return freeAccessApi.getPartners();
    }

    @Override
    public Observable<CompanyDetail> getCompanyDetail() {
        return freeAccessApi.getCompanyDetail();
    }

    @Override
    public Observable<List<Banner>> getBanners() {
        return bannerApi.getBanners();
    }

    @Override
    public Observable<List<Article>> getArticles() {
        return articleApi.getArticles();
    }

    @Override
    public Observable<ArticleDetails> getArticleDetails() {
        return articleApi.getArticleDetails();
    }

    @Override
    public Observable<EnterpriseApp> getEnterpriseApps() {
        return freeAccessApi.getEnterpriseApps();
    }

    /**
     * Streams from authApi, whereas getAccessToken reads accessTokenCache directly; the two are
     * injected separately.
     */
    @Override
    public Observable<AccessToken> getAccessTokenObservable() {
        return authApi.observeAccessToken();
    }

    /**
     * getMinPackages and getMinPackagesObservable are the same subscriptionApi.observePackages()
     * stream under two names.
     */
    @Override
    public Observable<MinPackages> getMinPackages() {
        return subscriptionApi.observePackages();
    }

    @Override
    public Observable<MinPackages> getMinPackagesObservable() {
        return subscriptionApi.observePackages();
    }

    /**
     * Same stream as getSubscriptionErrors, since both return subscriptionApi.observeErrors().
     */
    @Override
    public Observable<BaseError> getMinPackagesErrorObservable() {
        return subscriptionApi.observeErrors();
    }

    @Override
    public Observable<BaseError> getDomainsError() {
        return freeAccessApi.getDomainsError();
    }

    /**
     * Mission-list errors, distinct from the accomplished-mission and points error streams on the
     * same rewardsApi.
     */
    @Override
    public Observable<BaseError> getMissionsErrorObservable() {
        return rewardsApi.getMissionError();
    }

    /**
     * Reward-list errors from shopApi, separate from its transaction-history error stream.
     */
    @Override
    public Observable<BaseError> getRewardErrors() {
        return shopApi.getRewardErrors();
    }

}
