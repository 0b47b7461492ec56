/*
 * Request body for the access-token POST, serialized by Gson as client_id and api_key.
 * VpnApiManager fills these with the configured password and the double-MD5 request hash.
 */
package ph.com.calmebex.netphone.apex.api.model;

import com.google.gson.annotations.SerializedName;

public class GetAccessToken {

    @SerializedName("client_id")
    private String clientId;

    @SerializedName("api_key")
    private String apiKey;

    public GetAccessToken(String clientId, String apiKey) {
        this.clientId = clientId;
        this.apiKey = apiKey;
    }

    @Override
    public String toString() {

        return "GetAccessToken{" +
                "clientId='" + clientId + '\'' +
                ", apiKey='" + apiKey + '\'' +
                '}';
    }
}
