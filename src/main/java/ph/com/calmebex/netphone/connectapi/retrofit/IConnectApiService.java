/*
 * Retrofit interface for the OAuth2 token endpoint and the profile picture upload; Retrofit
 * generates the implementation, and callers pass every header, including Authorization, on each
 * call. The three token methods hit the same POST path and differ only in grant_type and the extra
 * query values, which all go in the query string rather than a form body. The Observable methods
 * send their request when subscribed, while the Call variant sends it on execute() or enqueue().
 */
package ph.com.calmebex.netphone.connectapi.retrofit;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.connectapi.model.ProfileResponse;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.connectapi.model.UpdateProfilePhotoRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Paths start with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL carries.
 */
public interface IConnectApiService {

    /**
     * Gets the authentication token using a refresh token.
     */
    @POST("/oauth2/token")
    Observable<Token> requestToken(@Header("Content-Type") String contentType,
                                   @Header("Authorization") String authorization,
                                   @Query("grant_type") String grant_type,
                                   @Query("refresh_token") String refresh_token);

    /**
     * Gets the authentication token using an authorization code.
     */
    @POST("/oauth2/token")
    Observable<Token> requestTokenWithCode(@Header("Content-Type") String contentType,
                                           @Header("Authorization") String authorization,
                                           @Query("grant_type") String grant_type,
                                           @Query("code") String code,
                                           @Query("redirect_uri") String redirect_uri);

    /**
     * Gets the authentication token as a Call.
     */
    @POST("/oauth2/token")
    Call<Token> requestTokenAsCall(@Header("Content-Type") String contentType,
                                   @Header("Authorization") String authorization,
                                   @Query("grant_type") String grant_type,
                                   @Query("refresh_token") String refresh_token);

    /**
     * Uploads the user's profile picture.
     */
    @PUT("/v1/profile/picture")
    Observable<ProfileResponse> updateProfilePicture(@Header("Content-Type") String contentType,
                                                     @Header("Authorization") String authorization,
                                                     @Header("Accept") String accept,
                                                     @Body UpdateProfilePhotoRequest request);
}
