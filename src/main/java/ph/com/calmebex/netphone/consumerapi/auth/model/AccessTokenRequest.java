/*
 * Request body for the access-token call, which Gson writes under the JSON keys client_id and
 * api_key. It has no getters.
 */
package ph.com.calmebex.netphone.consumerapi.auth.model;

import com.google.gson.annotations.SerializedName;

public class AccessTokenRequest {

    @SerializedName("client_id")
    private String clientId;
    @SerializedName("api_key")
    private String apiKey;

    public AccessTokenRequest(String clientId, String apiKey) {
        this.clientId = clientId;
        this.apiKey = apiKey;
    }
}
