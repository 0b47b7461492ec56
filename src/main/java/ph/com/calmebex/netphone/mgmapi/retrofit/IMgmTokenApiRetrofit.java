/*
 * Declares the synchronous request-token fetch; MgmApiInterceptor calls it with its bearer token
 * and the original request's sso-id, and uses the response details as the request-token.
 */
package ph.com.calmebex.netphone.mgmapi.retrofit;

import ph.com.calmebex.netphone.mgmapi.model.RequestTokenResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface IMgmTokenApiRetrofit {

    @GET("/api/token")
    Call<RequestTokenResponse> requestToken(@Header("Authorization") String authorization, @Header("Content-Type") String contentType, @Header("Accept") String accept, @Header("sso-id") String ssoId);

}
