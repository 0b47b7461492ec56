/*
 * Pairs a status string with a request id. RedemptionStatusResponse.getDetails builds it from that
 * response's result and request_id values.
 */
package ph.com.calmebex.netphone.consumerapi.shop.model;

public class RedemptionStatus {

    String status;
    String requestId;

    public RedemptionStatus(String status, String requestId) {
        this.status = status;
        this.requestId = requestId;
    }

    public String getReqId() {
        return requestId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "RedemptionStatus{" +
                "status='" + status + '\'' +
                ", reqId='" + requestId + '\'' +
                '}';
    }
}
