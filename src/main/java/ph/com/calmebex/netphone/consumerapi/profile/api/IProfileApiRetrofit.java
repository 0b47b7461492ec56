/*
 * Declares the Retrofit calls for reading and changing the consumer profile; Retrofit builds the
 * implementation, and each call returns an RxJava Observable that emits the parsed
 * ProfileResponse.
 */
package ph.com.calmebex.netphone.consumerapi.profile.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.profile.model.ProfileResponse;
import ph.com.calmebex.netphone.consumerapi.profile.model.UpdateProfileRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface IProfileApiRetrofit {

    /**
     * There is no path parameter or body, so the request names whose profile it wants only through
     * its headers.
     */
    @GET("/api/consumer/profile")
    Observable<ProfileResponse> fetchProfile(@Header("a-t") String accessToken,
                                             @Header("client-id") String clientId);

    /**
     * The ssoId goes into the URL path and the serialized UpdateProfileRequest into the body, with
     * Authorization and req-time headers added to the two that fetchProfile sends.
     */
    @PUT("/api/consumer/profile/{ssoId}")
    Observable<ProfileResponse> updateProfile(
            @Path("ssoId") String ssoId,
            @Header("a-t") String accessToken,
            @Header("Authorization") String authorization,
            @Header("req-time") String reqTime,
            @Header("client-id") String clientId,
            @Body UpdateProfileRequest updateProfileRequest
    );
}
