/*
 * Declares one entry point to the consumer back end, covering articles, banners, partners, company
 * details, promos, raffles, missions, points, the rewards shop, transaction history,
 * subscriptions, domains and auth. Most areas pair a void trigger method with an Observable getter
 * for the result and a separate Observable<BaseError> getter for failures. Some trigger methods
 * take no arguments; others take the caller's SSO id, token or other ids. The write calls are
 * different: they return their response Observable directly.
 */
package ph.com.calmebex.netphone.consumerapi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import ph.com.calmebex.netphone.consumerapi.article.model.Article;
import ph.com.calmebex.netphone.consumerapi.article.model.ArticleDetails;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessToken;
import ph.com.calmebex.netphone.consumerapi.auth.model.InterestResponse;
import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.DomainsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.CompanyDetail;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Domains;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.EnterpriseApp;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationResponse;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntry;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryResponse;
import ph.com.calmebex.netphone.consumerapi.rewards.model.AccomplishedMission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventRequest;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventResponse;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionRequest;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionResponse;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;
import ph.com.calmebex.netphone.consumerapi.shop.model.TransactionHistory;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;

public interface IConsumerApi {
    /**
     * Each of these error streams reports on one area. The other error getters are declared
     * further down, next to the data getters they go with.
     */
    Observable<BaseError> getPartnersErrorObservable();
    Observable<BaseError> getCompanyDetailError();
    Observable<BaseError> getBannerErrors();
    Observable<BaseError> getArticlesError();
    Observable<BaseError> getArticleDetailsError();
    Observable<BaseError> getEnterpriseAppsError();
    Observable<BaseError> getSubscriptionErrors();
    /**
     * Returns the domains cache object itself, not an Observable, unlike getDomains below.
     */
    DomainsCache getDomainsCache();
    /**
     * These triggers take no arguments, unlike the fetch, load and sync methods below. ArticleApi
     * shows the pattern for articles: refreshArticles publishes onto the stream that getArticles
     * returns.
     */
    void refreshDomains();
    void refreshArticles();
    void refreshEnterpriseApps();
    void syncRewards();
    void fetchPromos();

    /**
     * Both this and getEnterpriseApps return a single EnterpriseApp, this one directly and the
     * other through an Observable.
     */
    EnterpriseApp getEnterpriseApp();
    /**
     * Synchronous read of the current token; use getAccessTokenObservable to be told when it changes.
     */
    AccessToken getAccessToken();
    /**
     * Returned as a Set, so each app name appears at most once.
     */
    Set<String> getApexTestApps();
    /**
     * Flushes the stored data of several areas at once; the refresh methods above fetch instead.
     */
    void flushCaches();

    Observable<Domains> getDomains();
    /**
     * Write calls take the SSO id and the access token explicitly instead of reading the stored
     * access token.
     */
    Observable<PromoRegistrationResponse> registerPromo(
            String ssoId,
            String promoName,
            String accessToken,
            PromoRegistrationRequest promoRegistrationRequest);

    /**
     * Takes the same parameter order as registerPromo: SSO id, promo name, access token, then the
     * request body. All three leading arguments are Strings, so swapping two of them still
     * compiles.
     */
    Observable<RaffleEntryResponse> enterRaffle(
            String ssoId,
            String promoName,
            String accessToken,
            RaffleEntryRequest raffleEntryRequest);

    /**
     * Here the token comes right after the SSO id, with no promo name between them as in
     * registerPromo and enterRaffle.
     */
    Observable<InterestResponse> updateInterests(
            String ssoId,
            String token,
            List<String> interests);

    Observable<UserEventResponse> postUserEvent(
            String ssoId,
            String accessToken,
            UserEventRequest request
    );

    Observable<RedemptionResponse> redeemReward(
            String ssoId,
            String token,
            RedemptionRequest redemptionRequest
    );

    /**
     * Stores the set of Apex test apps that getApexTestApps reads back.
     */
    void saveApexTestApps(Set<String> apps);
    /**
     * Both mission getters declare the same return type. Failures are reported separately on
     * getMissionsErrorObservable.
     */
    Observable<List<Mission>> getMissions();
    Observable<List<Mission>> getMissionsObservable();
    /**
     * ArticleApi backs the details stream with a PublishSubject. A subscriber to getArticleDetails
     * must therefore be attached before this call, or it misses the result.
     */
    void fetchArticleDetails(String articleId);
    void fetchPartners(String ssoId);
    /**
     * Size and type are plain Strings, so the compiler does not restrict them to any set of
     * values.
     */
    void loadBanners(String size,String type);
    /**
     * Takes the same three Strings, in the same order, as enterRaffle and registerPromo.
     */
    void fetchRaffleEntries(String ssoId,String promoName,String accessToken);
    /**
     * The partner id comes before the SSO id, the reverse of the calls that take both an SSO id
     * and another String.
     */
    void fetchCompanyDetail(String partnerId,String ssoId);
    void fetchRegistrationDetails(String ssoId,String promoName,String accessToken);

    Observable<List<Rewards>> getRewards();

    void authenticate(String ssoId);

    /**
     * Takes an msisdn where most other calls take an SSO id.
     */
    void refreshPackages(String msisdn,String token);

    Observable<List<AccomplishedMission>> getAccomplishedMissionsObservable();

    void loadMissions(String ssoId);

    /**
     * Has the same shape as checkPointsChanged: SSO id first, then access token.
     */
    void checkAccomplishedMissionsChanged(String ssoId,String accessToken);

    Observable<Points> getPoints();

    /**
     * Points arrive on getPoints and failures on getPointsError.
     */
    void checkPointsChanged(String ssoId,String accessToken);

    Observable<BaseError> getTransactionHistoryErrors();

    /**
     * The history arrives on getTransactionHistory and failures on getTransactionHistoryErrors.
     */
    void syncTransactionHistory(String ssoId,String token);

    Observable<BaseError> getPromoErrors();

    Observable<BaseError> getRegistrationErrors();

    Observable<BaseError> getRaffleEntriesErrorObservable();

    Observable<BaseError> getAccomplishedMissionsErrorObservable();

    Observable<BaseError> getPointsError();

    Observable<List<TransactionHistory>> getTransactionHistory();

    Observable<Promo> getPromo();

    Observable<PromoRegistrationRequest> getPromoRequest();

    Observable<RaffleEntry> getRaffleEntriesObservable();

    Observable<List<Partner>> getPartnersObservable();

    Observable<CompanyDetail> getCompanyDetail();

    Observable<List<Banner>> getBanners();

    Observable<List<Article>> getArticles();

    Observable<ArticleDetails> getArticleDetails();

    Observable<EnterpriseApp> getEnterpriseApps();

    Observable<AccessToken> getAccessTokenObservable();

    /**
     * getMinPackages and getMinPackagesObservable declare the same return type, as do getMissions
     * and getMissionsObservable.
     */
    Observable<MinPackages> getMinPackages();

    Observable<MinPackages> getMinPackagesObservable();

    Observable<BaseError> getMinPackagesErrorObservable();

    Observable<BaseError> getDomainsError();

    Observable<BaseError> getMissionsErrorObservable();

    Observable<BaseError> getRewardErrors();
}
