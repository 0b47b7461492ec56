/*
 * Gson target for the access-token reply, read from the JSON key access_token. getDetails wraps
 * that string in a new AccessToken on every call, and passes null through when the key was absent.
 */
package ph.com.calmebex.netphone.consumerapi.auth.model;

import com.google.gson.annotations.SerializedName;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class AccessTokenResponse extends BaseResponse<AccessToken> {

    @SerializedName("access_token")
    private String accessToken;

    @Override
    public AccessToken getDetails() {
        return new AccessToken(accessToken);
    }

    @Override
    public String toString() {
        return "AccessTokenResponse{" +
                "accessToken='" + accessToken + '\'' +
                '}';
    }
}
