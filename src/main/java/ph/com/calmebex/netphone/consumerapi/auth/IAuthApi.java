package ph.com.calmebex.netphone.consumerapi.auth;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.auth.model.AccessToken;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessTokenRequest;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessTokenResponse;
import ph.com.calmebex.netphone.consumerapi.auth.model.InterestResponse;

import retrofit2.Call;

/**
 * Auth operations keyed by the SSO id. authenticate reports only through observeAccessToken, and flush
 * clears the stored token.
 */
public interface IAuthApi {

    Observable<AccessToken> observeAccessToken();

    Observable<InterestResponse> postInterests(String ssoId, String token, List<String> interests);

    Call<AccessTokenResponse> requestAccessToken(String ssoId, String requestTime, AccessTokenRequest accessTokenRequest);

    void authenticate(String ssoId);

    void flush();
}
