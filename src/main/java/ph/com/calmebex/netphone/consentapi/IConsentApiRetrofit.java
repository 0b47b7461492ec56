/*
 * Retrofit interface for the consent service, returning Observables that send their request when
 * subscribed. The three GET methods share one path and differ only in query values: none, uid, or
 * uid plus modified. Retrofit omits a query parameter whose value is null.
 */
package ph.com.calmebex.netphone.consentapi;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consentapi.model.Consent;
import ph.com.calmebex.netphone.consentapi.model.ConsentResponse;
import ph.com.calmebex.netphone.consentapi.model.GetPrivacyPolicyResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface IConsentApiRetrofit {

    @PUT("/v1/consent")
    Observable<ConsentResponse> putConsent(@Body Consent consent);

    @GET("/v1/privacy-policy")
    Observable<GetPrivacyPolicyResponse> getPrivacyPolicy();

    @GET("/v1/privacy-policy")
    Observable<GetPrivacyPolicyResponse> getPrivacyPolicyForUser(@Query("uid") String uid);

    @GET("/v1/privacy-policy")
    Observable<GetPrivacyPolicyResponse> getPrivacyPolicyIfModified(@Query("uid") String uid, @Query("modified") int policyVersion);
}
