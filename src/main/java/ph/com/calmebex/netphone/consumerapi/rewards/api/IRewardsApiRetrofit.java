/*
 * Describes the rewards HTTP endpoints for Retrofit. Each authenticated call takes the same three
 * headers, Authorization, req-time and client-id, which RewardsApi fills with a hash, the time
 * that went into it and the enterprise key. The done-events and points resources each have a HEAD
 * variant, used to check for changes, and a GET variant, used to fetch the data.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.rewards.model.AccomplishedMissionsResponse;
import ph.com.calmebex.netphone.consumerapi.rewards.model.MissionsResponse;
import ph.com.calmebex.netphone.consumerapi.rewards.model.PointsResponse;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventRequest;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IRewardsApiRetrofit {

    /**
     * Paths start with a slash, so Retrofit resolves them from the host of the base URL and drops
     * any path the base URL has.
     */
    @GET("/api/rewards/events")
    Observable<MissionsResponse> fetchMissions(@Header("sso-id") String ssoId,
                                               @Query("limit") Integer limit,
                                               @Query("type") String type);

    /**
     * Retrofit requires HEAD methods to declare a Void body, so only the status and headers come
     * back, which is all the tag check uses.
     */
    @HEAD("/api/rewards/{ssoId}/events/done")
    Observable<Response<Void>> headMissionsDone(@Path("ssoId") String ssoId,
                                                @Header("Authorization") String authorization,
                                                @Header("req-time") String reqTime,
                                                @Header("client-id") String clientId);

    @GET("/api/rewards/{ssoId}/events/done")
    Observable<AccomplishedMissionsResponse> fetchAccomplishedMissions(@Path("ssoId") String ssoId,
                                                                       @Header("Authorization") String authorization,
                                                                       @Header("req-time") String reqTime,
                                                                       @Header("client-id") String clientId);

    /**
     * Same header set as the GET below; RewardsApi reuses one hash and time for both calls of a
     * check.
     */
    @HEAD("/api/rewards/{ssoId}/points")
    Observable<Response<Void>> headPoints(@Path("ssoId") String ssoId,
                                          @Header("Authorization") String authorization,
                                          @Header("req-time") String requestTime,
                                          @Header("client-id") String clientId);

    @GET("/api/rewards/{ssoId}/points")
    Observable<PointsResponse> fetchPoints(@Path("ssoId") String ssoId,
                                           @Header("Authorization") String authorization,
                                           @Header("req-time") String requestTime,
                                           @Header("client-id") String clientId);

    /**
     * The request object is serialized as the body by the converter the Retrofit instance was
     * built with.
     */
    @POST("/api/rewards/{ssoId}/events")
    Observable<UserEventResponse> postUserEvent(@Path("ssoId") String ssoId,
                                                @Header("Authorization") String authorization,
                                                @Header("req-time") String requestTime,
                                                @Header("client-id") String clientId,
                                                @Body UserEventRequest req);
}
