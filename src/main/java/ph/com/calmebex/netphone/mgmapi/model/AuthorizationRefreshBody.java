/*
 * Request body that adds a refresh_token field to the grant type kept by AuthorizationBody; Gson
 * writes it under that key.
 */
package ph.com.calmebex.netphone.mgmapi.model;

import com.google.gson.annotations.SerializedName;

public class AuthorizationRefreshBody extends AuthorizationBody {


    @SerializedName(value = "refresh_token")
    String refreshToken;

    public AuthorizationRefreshBody(String grantType, String refreshToken) {
        super(grantType);
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }


    @Override
    public String toString() {
        // Prints only refreshToken; the grant type from the parent is left out.
        return "AuthorizationRefreshBody{" +
                "refreshToken='" + refreshToken + '\'' +
                '}';
    }
}
