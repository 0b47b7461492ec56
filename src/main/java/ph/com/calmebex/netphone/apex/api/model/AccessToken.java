package ph.com.calmebex.netphone.apex.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to POST apexv2/auth/{ssoId}: status, err_code and err_text from the parent class plus the
 * Apex access token, whose bytes go on the tunnel with every message.
 */
public class AccessToken extends VpnApiResponse {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "AccessToken{" +
                "status='" + getStatus() + '\'' +
                ", errorCode=" + getErrorCode() +
                '}';
    }
}
