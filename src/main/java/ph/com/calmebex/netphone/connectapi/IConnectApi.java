/*
 * Declares the SSO token operations: login by code or by refresh token, streams of tokens and
 * errors, the cached token, a raw refresh Call, photo upload and clearing the token.
 */
package ph.com.calmebex.netphone.connectapi;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.connectapi.model.ProfileResponse;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;

import retrofit2.Call;

public interface IConnectApi {
    /**
     * Values placed in BaseError.errorCode: 1002 for refresh failures, 1001 for authorization-code
     * failures.
     */
    int ERROR_CODE_TOKEN_REFRESH = 1002;
    int ERROR_CODE_TOKEN_AUTH_CODE = 1001;

    Observable<Token> observeToken();
    Observable<ProfileResponse> updateProfilePhoto(String accessToken, String imageBase64Content);
    void loginWithAuthCode(String authCode);
    Observable<BaseError> observeErrors();
    void loginWithRefreshToken(String refreshToken);
    Token getCachedToken();
    Call<Token> requestRefreshToken(String refreshToken);
    void clearToken();
}
