package ph.com.calmebex.netphone.mgmapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of POST /oauth2/token on the referral auth server, e.g. {"grant_type":"client_credentials"}.
 */
public class AuthorizationBody {

    @SerializedName(value = "grant_type")
    String grantType;

    public AuthorizationBody(String grantType) {
        this.grantType = grantType;
    }
}
