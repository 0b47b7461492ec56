/*
 * Fetches enterprise domains, apps, partners and partner details from a web service and passes
 * results and errors to subscribers through RxJava subjects, with one subject for data and one for
 * errors per resource. The constructor builds the Retrofit client, then the subjects, then the
 * caches, and each fetch or refresh hands its subject pair and cache to an observer. Domains and
 * apps are refreshed in two steps: a HEAD request goes to an observer together with the stored
 * ETag, and that observer's callback starts the GET with the new tag. Partners and company details
 * are fetched at once with the caller's sso id.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.api;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.consumerapi.ConsumerApiConstants;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.base.BaseHeadObserver;
import ph.com.calmebex.netphone.consumerapi.base.BaseResponseObserver;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.CompanyCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.DomainsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.cache.EnterpriseAppsCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.CompanyDetail;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Domains;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.EnterpriseApp;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;

public class FreeAccessApi extends BaseApi implements IFreeAccessApi {

    /**
     * A BehaviorSubject replays its last value, so a subscriber that arrives after a result still
     * receives the latest domains.
     */
    private BehaviorSubject<Domains> domainsSubject;

    private BehaviorSubject<List<Partner>> partnersSubject;

    /**
     * A PublishSubject delivers only details emitted after subscription, unlike the behavior
     * subjects used for domains, partners and apps.
     */
    private PublishSubject<CompanyDetail> companyDetailSubject;

    private BehaviorSubject<EnterpriseApp> enterpriseAppsSubject;

    /**
     * Errors use publish subjects, so a failure reaches current subscribers and is not replayed to
     * later ones.
     */
    private PublishSubject<BaseError> domainsErrorSubject;

    private PublishSubject<BaseError> partnersErrorSubject;

    private PublishSubject<BaseError> companyDetailErrorSubject;

    private PublishSubject<BaseError> appsErrorSubject;

    private IFreeAccessApiRetrofit retrofitApi;

    private IAuthApi authApi;

    /**
     * Each cache is passed to the observers next to its subjects; company details have no cache.
     */
    private DomainsCache domainsCache;

    private CompanyCache companyCache;

    private EnterpriseAppsCache enterpriseAppsCache;

    /**
     * authApi is assigned first because initRetrofit hands it to the refresh-token interceptor.
     * initObservers must run before any fetch, since the fetch methods pass the subjects into the
     * observers.
     */
    public FreeAccessApi(IAuthApi authApi){
        this.authApi = authApi;
        initRetrofit();
        initObservers();
        initCache();
    }

    /**
     * Called only from the refreshDomains callback with the new ETag. doOnComplete saves the tag
     * only after the GET completes, so a failed request leaves the stored tag unchanged.
     */
    private void fetchDomains(String eTag) {
        retrofitApi.getDomains()
                .doOnComplete(() -> saveTag(ConsumerApiConstants.Keys.domainsEtagKey, eTag))
                .subscribe(new BaseResponseObserver(
                        domainsSubject,
                        domainsErrorSubject,
                        domainsCache
                ));
    }

    /**
     * Follows the same pattern as fetchDomains for apps: it requests type "ANDROID" and saves the
     * tag under the apps key once the GET completes.
     */
    private void fetchApps(String eTag) {
        retrofitApi.getApps("ANDROID")
                .doOnComplete(() -> saveTag(ConsumerApiConstants.Keys.enterpriseAppsEtagKey, eTag))
                .subscribe(new BaseResponseObserver(
                        enterpriseAppsSubject,
                        appsErrorSubject,
                        enterpriseAppsCache
                ));
    }

    @Override
    public Observable<Domains> getDomains() {
        // Returns the subject itself, so subscribers receive every later refresh as well as the
        // last value.
        return domainsSubject;
    }

    @Override
    public void fetchPartners(String ssoId) {
        retrofitApi.getPartners(ssoId, "ANDROID")
                .subscribe(new BaseResponseObserver(
                        partnersSubject,
                        partnersErrorSubject,
                        companyCache
                ));
    }

    @Override
    public void fetchCompanyDetail(String partnerId, String ssoId) {
        retrofitApi.getCompanyDetail(partnerId, ssoId, "ANDROID")
                .subscribe(new BaseResponseObserver(
                        companyDetailSubject,
                        companyDetailErrorSubject
                ));
    }

    @Override
    public Observable<List<Partner>> getPartners() {
        return partnersSubject;
    }

    @Override
    public Observable<CompanyDetail> getCompanyDetail() {
        return companyDetailSubject;
    }

    @Override
    public Observable<EnterpriseApp> getEnterpriseApps() {
        return enterpriseAppsSubject;
    }

    @Override
    public Observable<BaseError> getDomainsError() {
        return domainsErrorSubject;
    }

    @Override
    public Observable<BaseError> getPartnersError() {
        return partnersErrorSubject;
    }

    @Override
    public void flush() {
        // Only the caches are cleared; the subjects keep their last values and the stored ETags
        // are not touched.
        domainsCache.clear();
        companyCache.clear();
        enterpriseAppsCache.clear();
    }

    @Override
    public Observable<BaseError> getCompanyDetailError() {
        return companyDetailErrorSubject;
    }

    @Override
    public Observable<BaseError> getAppsError() {
        return appsErrorSubject;
    }

    @Override
    public void refreshDomains() {
        // The tag read here is the one fetchDomains saved after its last completed GET.
        String eTag = getTag(ConsumerApiConstants.Keys.domainsEtagKey);
        // The full list is only fetched when the server reports a new ETag
        retrofitApi.headDomains()
                .subscribe(new BaseHeadObserver(
                        domainsSubject,
                        domainsErrorSubject,
                        domainsCache,
                        eTag,
                        new BaseHeadObserver.Callback() {
                            @Override
                            public void onNewETag(String eTag) {
                                // The new ETag is saved only once the fetch completes. The fetch
                                // reports its own result or error through the subjects.
                                fetchDomains(eTag);
                            }
                        }));
    }

    @Override
    protected void initCache() {
        domainsCache = new DomainsCache();
        companyCache = new CompanyCache();
        enterpriseAppsCache = new EnterpriseAppsCache();
    }

    @Override
    protected void initObservers() {
        domainsSubject = BehaviorSubject.create();
        partnersSubject = BehaviorSubject.create();
        companyDetailSubject = PublishSubject.create();
        enterpriseAppsSubject = BehaviorSubject.create();

        domainsErrorSubject = PublishSubject.create();
        partnersErrorSubject = PublishSubject.create();
        companyDetailErrorSubject = PublishSubject.create();
        appsErrorSubject = PublishSubject.create();
    }

    @Override
    protected void initRetrofit() {
        // Derives a new Retrofit from the inherited instance, keeping its settings but pointing it
        // at the enterprise web service base URL.
        retrofitApi = retrofit.newBuilder()
                .baseUrl(BuildConfigUtil.getEnterpriseWsUrl())
                .build()
                .create(IFreeAccessApiRetrofit.class);
        // The inherited refresh-token interceptor receives the auth api here.
        refreshTokenInterceptor.setAuthApi(authApi);
    }

    @Override
    public void refreshApps() {
        String eTag = getTag(ConsumerApiConstants.Keys.enterpriseAppsEtagKey);
        retrofitApi.headApps("ANDROID")
                .subscribe(new BaseHeadObserver(
                        enterpriseAppsSubject,
                        appsErrorSubject,
                        enterpriseAppsCache,
                        eTag,
                        new BaseHeadObserver.Callback() {
                            @Override
                            public void onNewETag(String eTag) {
                                fetchApps(eTag);
                            }
                        }));
    }
}
