/*
 * Declares two POSTs to the same OAuth2 token endpoint as synchronous Calls, which
 * MgmApiInterceptor executes inline. One obtains a token with an AuthorizationBody and the other
 * exchanges a refresh token with an AuthorizationRefreshBody. Both take the Basic Authorization
 * header and the content type as explicit arguments.
 */
package ph.com.calmebex.netphone.mgmapi.retrofit;

import ph.com.calmebex.netphone.mgmapi.model.AuthorizationBody;
import ph.com.calmebex.netphone.mgmapi.model.AuthorizationRefreshBody;
import ph.com.calmebex.netphone.mgmapi.model.AuthorizationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IMgmAuthorizationApiRetrofit {

    @POST("/oauth2/token")
    Call<AuthorizationResponse> requestAuthorization(@Header("Authorization") String authorization, @Header("Content-Type") String contentType, @Body AuthorizationBody body);

    @POST("/oauth2/token")
    Call<AuthorizationResponse> refreshAuthorization(@Header("Authorization") String authorization, @Header("Content-Type") String contentType, @Body AuthorizationRefreshBody body);
}
