package ph.com.calmebex.netphone.mgmapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /oauth2/token on the referral auth server: the bearer token and the refresh token
 * that renews it.
 */
public class AuthorizationResponse {

    @SerializedName(value = "access_token")
    private String accessToken;

    @SerializedName(value = "refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
