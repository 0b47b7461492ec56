/*
 * Request body that pairs a reward code with a request id. The SerializedName annotations make
 * Gson write these under the keys reward_code and request_id, not the field names.
 */
package ph.com.calmebex.netphone.consumerapi.shop.model;

import com.google.gson.annotations.SerializedName;

public class RedemptionRequest {

    @SerializedName(value = "reward_code")
    private String rewardCode;

    @SerializedName(value = "request_id")
    private String requestId;

    public RedemptionRequest(String rewardCode, String requestId) {
        this.rewardCode = rewardCode;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        // Both values are wrapped in quotes, so a null field prints as 'null' inside them.
        return "RedemptionRequest{" +
                "rewardCode='" + rewardCode + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
