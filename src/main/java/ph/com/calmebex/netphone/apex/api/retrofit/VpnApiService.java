/*
 * Declares the single VPN API call: a POST that puts the SSO ID into the auth path, sends the
 * timestamp and ID token as the req-time and a-t headers, and sends the GetAccessToken JSON as the
 * body.
 */
package ph.com.calmebex.netphone.apex.api.retrofit;

import ph.com.calmebex.netphone.apex.api.model.AccessToken;
import ph.com.calmebex.netphone.apex.api.model.GetAccessToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VpnApiService {

    @POST("apexv2/auth/{ssoId}")
    Call<AccessToken> postAccessToken(@Path("ssoId") String ssoId,
                                      @Header("req-time") String ts,
                                      @Header("a-t") String idToken,
                                      @Body GetAccessToken getAccessToken);

}
