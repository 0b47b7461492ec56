/*
 * Defines the enterprise data client. The fetch and refresh methods start requests and return
 * nothing, and the get methods return observables that carry the results and errors. Callers
 * therefore subscribe to the matching get methods to see the outcome of any fetch or refresh.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.api;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.CompanyDetail;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Domains;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.EnterpriseApp;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;

public interface IFreeAccessApi {
    Observable<Domains> getDomains();

    /**
     * The result arrives on getPartners and any failure on getPartnersError, not as a return
     * value.
     */
    void fetchPartners(String ssoId);

    void fetchCompanyDetail(String partnerId, String ssoId);

    Observable<List<Partner>> getPartners();

    Observable<CompanyDetail> getCompanyDetail();

    Observable<EnterpriseApp> getEnterpriseApps();

    Observable<BaseError> getDomainsError();

    Observable<BaseError> getPartnersError();

    Observable<BaseError> getCompanyDetailError();

    Observable<BaseError> getAppsError();

    /**
     * The outcome is published on getDomains and getDomainsError.
     */
    void refreshDomains();

    void refreshApps();
}
