/*
 * Declares the enterprise auth endpoints as Retrofit methods, with the base URL set in AuthApi.
 * Every path starts with a slash, so Retrofit resolves it from the host root and drops any path
 * segment in the base URL.
 */
package ph.com.calmebex.netphone.consumerapi.auth.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.auth.model.AccessTokenRequest;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessTokenResponse;
import ph.com.calmebex.netphone.consumerapi.auth.model.InterestResponse;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.InterestsRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IAuthApiRetrofit {

    /**
     * ssoId is substituted into the path, and the hashed token, request time and client key travel
     * as headers.
     */
    @POST("/api/consumer/{ssoId}/interests")
    Observable<InterestResponse> postInterests(
            @Path("ssoId") String ssoId,
            @Header("Authorization") String authorization,
            @Header("req-time") String requestTimeStamp,
            @Header("client-id") String clientKey,
            @Body InterestsRequest interestsRequest
    );

    /**
     * Returns a cold Observable; authenticate subscribes to it to send the request.
     */
    @POST("/api/auth/{ssoId}")
    Observable<AccessTokenResponse> postAuth(
            @Path("ssoId") String ssoId,
            @Header("req-time") String requestTime,
            @Body AccessTokenRequest accessTokenRequest
    );

    /**
     * Same endpoint as postAuth, but it returns a Call that the caller executes or enqueues
     * itself.
     */
    @POST("/api/auth/{ssoId}")
    Call<AccessTokenResponse> postAuthCall(
            @Path("ssoId") String ssoId,
            @Header("req-time") String requestTime,
            @Body AccessTokenRequest accessTokenRequest
    );
}
