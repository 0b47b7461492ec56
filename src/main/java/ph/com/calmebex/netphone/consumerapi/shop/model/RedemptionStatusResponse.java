/*
 * Status response that Gson fills from its result and request_id keys. Each getDetails call turns
 * them into a new RedemptionStatus, with result becoming the status.
 */
package ph.com.calmebex.netphone.consumerapi.shop.model;

import com.google.gson.annotations.SerializedName;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class RedemptionStatusResponse extends BaseResponse<RedemptionStatus> {

    @SerializedName(value = "request_id")
    private String requestId;

    private String result;

    public RedemptionStatusResponse() {
    }

    @Override
    public RedemptionStatus getDetails() {
        return new RedemptionStatus(result, requestId);
    }
}
