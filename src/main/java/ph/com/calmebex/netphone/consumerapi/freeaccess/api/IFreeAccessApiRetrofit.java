/*
 * Declares Retrofit calls to the enterprise web service, each returned as an RxJava Observable.
 * The HEAD calls return Response<Void>, which gives the status and headers without a body. The
 * partner calls send the sso id as an "sso-id" header, and most calls pass the platform as the
 * "type" query parameter.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.freeaccess.model.CompanyDetailResponse;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.DomainsResponse;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.EnterpriseAppsResponse;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.PartnersResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IFreeAccessApiRetrofit {

    @HEAD("/api/enterprise/domains")
    Observable<Response<Void>> headDomains();

    @HEAD("/api/enterprise/apps")
    Observable<Response<Void>> headApps(@Query("type") String type);

    @GET("/api/enterprise/partners")
    Observable<PartnersResponse> getPartners(@Header("sso-id") String ssoId, @Query("type") String type);

    @GET("/api/enterprise/partners/{partnerId}")
    Observable<CompanyDetailResponse> getCompanyDetail(@Path("partnerId") String partnerId, @Header("sso-id") String ssoId, @Query("type") String type);

    @GET("/api/enterprise/domains")
    Observable<DomainsResponse> getDomains();

    @GET("/api/enterprise/apps")
    Observable<EnterpriseAppsResponse> getApps(@Query("type") String type);
}
