/*
 * Declares the Retrofit endpoints for rewards, purchase history and redemption. Each data endpoint
 * has a HEAD twin on the same path that returns only the Response. This lets headers such as the
 * ETag be read without a body before the caller decides whether to run the GET.
 */
package ph.com.calmebex.netphone.consumerapi.shop.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionRequest;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionResponse;
import ph.com.calmebex.netphone.consumerapi.shop.model.RewardsResponse;
import ph.com.calmebex.netphone.consumerapi.shop.model.TransactionHistoryResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IShopApiRetrofit {

    @HEAD(value = "/api/rewards/list")
    Observable<Response<Void>> checkRewardsEtag();

    @GET(value = "/api/rewards/list")
    Observable<RewardsResponse> fetchRewards();

    /**
     * Authenticated calls take the user id in the path, plus the Authorization, req-time and
     * client-id headers. The rewards list calls send none of these.
     */
    @HEAD(value = "/api/shop/{ssoId}")
    Observable<Response<Void>> checkHistoryEtag(@Path(value = "ssoId") String ssoId, @Header(value = "Authorization") String authToken,  @Header(value="req-time") String time, @Header(value="client-id") String clientId);

    @GET(value = "/api/shop/{ssoId}")
    Observable<TransactionHistoryResponse> fetchHistory(@Path(value = "ssoId") String ssoId, @Header(value = "Authorization") String authToken,  @Header(value="req-time") String time, @Header(value="client-id") String clientId);

    /**
     * With the RxJava adapter the returned Observable is cold, so no request is sent until
     * something subscribes.
     */
    @POST(value = "/api/rewards/{ssoId}/redemption")
    Observable<RedemptionResponse> redeem(@Path(value = "ssoId") String ssoId, @Header(value = "Authorization") String authToken, @Header(value="req-time") String time, @Header(value="client-id") String clientId, @Body RedemptionRequest body);

}
