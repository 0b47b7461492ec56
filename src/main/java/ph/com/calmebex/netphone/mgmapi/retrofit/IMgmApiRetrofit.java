/*
 * Declares the Retrofit endpoints for the campaign and referral service, each returning an RxJava
 * Observable. When these requests pass through MgmApiInterceptor, the value given for the
 * request-token header is thrown away and replaced by a freshly fetched token. The sso-id header
 * value is forwarded to that token request.
 */
package ph.com.calmebex.netphone.mgmapi.retrofit;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.mgmapi.model.ActiveCampaignResponse;
import ph.com.calmebex.netphone.mgmapi.model.PostReferralResponse;
import ph.com.calmebex.netphone.mgmapi.model.ReferralCode;
import ph.com.calmebex.netphone.mgmapi.model.ReferralCodeResponse;
import ph.com.calmebex.netphone.mgmapi.model.ReferralHistoryResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IMgmApiRetrofit {

    @GET("/api/campaigns/active")
    Observable<ActiveCampaignResponse> getActiveCampaign();

    /**
     * campaignId fills the {campaign_id} path segment, and referralCode is serialized by the
     * converter as the request body.
     */
    @POST("/api/campaigns/{campaign_id}/users")
    Observable<PostReferralResponse> postReferral(@Path("campaign_id") int campaignId, @Header("sso-id") String encryptedSsoId, @Header("request-token") String requestToken, @Body ReferralCode referralCode);

    @GET("/api/users/referrals")
    Observable<ReferralHistoryResponse> getReferralHistory(@Header("sso-id") String encryptedSsoId);

    @GET("/api/users/code")
    Observable<ReferralCodeResponse> getReferralCode(@Header("sso-id") String encryptedSsoId, @Header("request-token") String requestToken);

}
