/*
 * Retries an HTTP call after renewing credentials when the response reports an auth failure.
 * intercept sends the request once, reads a copy of the body, and parses it as JSON only when the
 * body contains "FAILURE" or the status is 400. A 400 access_denied answer with the exact
 * refresh-token message logs the user out. A FAILURE with err_code 4011 fetches a new access token
 * through the auth API and resends with new Authorization and req-time headers. A FAILURE with
 * err_code 4014 refreshes the SSO token through the connect API and resends with a new a-t header.
 */
package ph.com.calmebex.netphone.consumerapi.retrofit;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.HashingUtil;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.cache.ITokenCache;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.auth.cache.IAccessTokenCache;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessToken;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessTokenRequest;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessTokenResponse;
import ph.com.calmebex.netphone.consumerapi.profile.cache.IProfileCache;
import ph.com.calmebex.netphone.main.logout.ILogoutManager;

import timber.log.Timber;

public class RefreshTokenInterceptor implements Interceptor {

    /**
     * Set through setAuthApi, not injected; while it is null the 4011 branch does nothing and the
     * failed response is returned, and the 4014 branch only logs a warning.
     */
    private IAuthApi authApi;

    /**
     * Set through setConnectApi; the 4014 branch needs both this and authApi to be non-null before
     * it refreshes anything.
     */
    private IConnectApi connectApi;

    @Inject
    ILogoutManager logoutManager;

    @Inject
    IProfileCache profileCache;

    @Inject
    IAccessTokenCache accessTokenCache;

    @Inject
    ITokenCache ssoTokenCache;

    public RefreshTokenInterceptor() {
        // Fills the four @Inject fields during construction, so they are ready before the first
        // intercept call; this needs the application component to exist before any interceptor is
        // built.
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        // The first attempt always goes out unchanged; any retry below is a second proceed call on
        // the same chain.
        Response res = chain.proceed(req);

        // peekBody copies the body into a separate buffer, so the response handed back to the
        // caller can still be read; Long.MAX_VALUE lets the whole body be copied whatever its
        // size.
        ResponseBody bodyBuffer = res.peekBody(Long.MAX_VALUE);
        // Decoded with the platform default charset; the text is only searched and parsed here,
        // never passed on.
        String bodyAsString = new String(bodyBuffer.bytes());

        int errCode = res.code();

        JSONObject jsonRes = null;

        try {
            // A body that matches but is not JSON makes the constructor throw, and the catch below
            // then returns the original response. A 200 body such as {"status":"OK"} is never
            // parsed and falls through to the "Token is good" branch.
            if (bodyAsString.contains("FAILURE") || errCode == 400) {
                jsonRes = new JSONObject(bodyAsString);
            }

            /**
             * invalid refresh token
             * */

            if (errCode == 400 && jsonRes != null && "access_denied".equals(jsonRes.optString("error"))
                    && "Requested refresh token does not exists".equals(jsonRes.optString("error_description"))) {
                // After logout is triggered, the original 400 response is still returned to the
                // caller.
                logoutManager.logoutToLogin();
            } else if (jsonRes != null && "FAILURE".equals(jsonRes.optString("status"))
                    && jsonRes.optInt("err_code") == 4011) {
                /*
                Token Expired
				*/
                Timber.d("Token was expired");
                if (authApi != null) {
                    // One time string goes both into the hash and into the retry's req-time
                    // header, so both describe the same instant.
                    String currentReqTime = HashingUtil.currentTimeString();
                    // If the profile cache holds no profile this throws; the catch logs it and the
                    // original response is returned.
                    String ssoId = profileCache.getValue().getSsoId();
                    // The credential is md5 applied twice to secret:time:token:ssoId. For a time T
                    // and an ssoId S, the inner string is the enterprise secret, T, the enterprise
                    // token and S joined by colons.
                    String auth = HashingUtil.md5(HashingUtil.md5(
                            BuildConfigUtil.getEnterpriseSecret() + ":"
                                    + currentReqTime + ":"
                                    + BuildConfigUtil.getEnterpriseToken() + ":"
                                    + ssoId));
                    AccessTokenRequest accessTokenRequest = new AccessTokenRequest(
                            BuildConfigUtil.getEnterpriseKey(), auth);
                    // A synchronous call inside the interceptor, so the caller's thread waits for
                    // the new token; an IOException here is caught below and the original response
                    // is returned.
                    AccessTokenResponse accessTokenResponse = authApi.requestAccessToken(
                            ssoId, currentReqTime, accessTokenRequest).execute().body();

                    // Status is upper-cased before comparing, so "ok" or "Ok" also pass; a null
                    // body or null status leads to logout.
                    if (accessTokenResponse != null
                            && accessTokenResponse.status != null
                            && accessTokenResponse.status.toUpperCase().equals("OK")) {
                        // The new token is cached before the retry is sent, so it is stored even
                        // if the retry itself fails.
                        AccessToken accessToken = accessTokenResponse.getDetails();
                        //Update AccessToken
                        accessTokenCache.setValue(accessToken);
                        //Update authorization header
                        String authHeader = hashAuthToken(accessToken.getAccessToken(), currentReqTime, ssoId);
                        Timber.d("Got new access token");
                        // Removing and then adding replaces an existing header instead of
                        // appending a second value; the rest of the request is kept as first sent.
                        final Request newReq = req.newBuilder()
                                .removeHeader("Authorization")
                                .addHeader("Authorization", authHeader)
                                .removeHeader("req-time")
                                .addHeader("req-time", currentReqTime)
                                .build();
                        Response retried = chain.proceed(newReq);
                        // The first response is closed only after the retry returns, which
                        // releases its body; the retried response is what the caller receives.
                        res.close();
                        res = retried;
                    } else {
                        // A failed renewal ends the session, but the failed response is still
                        // returned.
                        logoutManager.logoutToLogin();
                    }
                }
            } else if (jsonRes != null && "FAILURE".equals(jsonRes.optString("status"))
                    && jsonRes.optInt("err_code") == 4014) {
                Timber.d("SSO Token is invalid");
                if (authApi != null && connectApi != null) {
                    Timber.d("Fetching new token");
                    // Reads the refresh token from the token the connect API has cached.
                    String refreshToken = connectApi.getCachedToken().getRefreshToken();
                    // Also a blocking call on the caller's thread; network errors are caught
                    // below.
                    Token token = connectApi.requestRefreshToken(refreshToken).execute().body();
                    // A body without an access token is treated the same as a failed refresh.
                    if (token != null && token.getAccessToken() != null) {
                        // The whole token object is stored, not only the access token string.
                        ssoTokenCache.setValue(token);
                        final String atValue = token.getAccessToken();
                        Timber.d("Got New Token");
                        // Only the a-t header changes; Authorization and req-time stay as they
                        // were first sent.
                        final Request newReq = req.newBuilder()
                                .removeHeader("a-t")
                                .addHeader("a-t", atValue)
                                .build();
                        Response retried = chain.proceed(newReq);
                        res.close();
                        res = retried;
                    } else {
                        logoutManager.logoutToLogin();
                    }
                } else {
                    // Neither a retry nor a logout happens here; the failed response passes
                    // through unchanged.
                    Timber.w(authApi == null ? "service is null" : "connectApi is null");
                }
            } else {
                Timber.d("Token is good");
            }
        } catch (Exception e) {
            // Exceptions from parsing, the profile cache or the token calls all end here, so
            // intercept does not throw for them; res is whichever response was last assigned.
            System.out.println(e.getMessage());
            Timber.d("Failed to get access token " + e.getMessage());
        }
        // This is either the first response or, after a successful renewal, the retried one.
        return res;
    }

    /**
     * Can be called after construction; the new value is used for the next intercepted response.
     */
    public void setConnectApi(IConnectApi connectApi) {
        this.connectApi = connectApi;
    }

    /**
     * RewardsApi calls this from its initRetrofit, replacing any value set earlier.
     */
    public void setAuthApi(IAuthApi authApi) {
        this.authApi = authApi;
    }

    /**
     * Builds the retry's Authorization value: md5 twice over accessToken:timePart:enterprise
     * token:ssoId. It has the same shape as the credential above, with the new access token in
     * place of the enterprise secret.
     */
    private String hashAuthToken(String accessToken, String timePart, String ssoId) {
        return HashingUtil.md5(HashingUtil.md5(accessToken + ":" + timePart
                + ":" + BuildConfigUtil.getEnterpriseToken()
                + ":" + ssoId));
    }
}
