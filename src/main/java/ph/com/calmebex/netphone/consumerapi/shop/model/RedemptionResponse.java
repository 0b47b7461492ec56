/*
 * Response for a reward redemption. Gson fills the mb count and the request_id key, and getDetails
 * converts them to a Redemption.
 */
package ph.com.calmebex.netphone.consumerapi.shop.model;

import com.google.gson.annotations.SerializedName;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class RedemptionResponse extends BaseResponse<Redemption> {

    private int mb;

    @SerializedName(value = "request_id")
    private String requestId;

    public RedemptionResponse() {
    }

    /**
     * Builds a new Redemption on every call from mb alone, so requestId is not carried into it. If
     * the JSON has no mb key, the result holds 0.
     */
    @Override
    public Redemption getDetails() {
        return new Redemption(mb);
    }

    @Override
    public String toString() {
        return "RedemptionResponse{" +
                "mb=" + mb +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
