/*
 * Base model for VPN API replies: status, err_code and err_text parsed by Gson, with subclasses
 * adding payload fields. VpnApiManager also builds one by hand to report a network failure.
 */
package ph.com.calmebex.netphone.apex.api.model;

import com.google.gson.annotations.SerializedName;

public class VpnApiResponse {

    @SerializedName("status")
    private String status;

    /**
     * This is a primitive int, so a reply without err_code reads as 0 rather than null.
     */
    @SerializedName("err_code")
    private int errorCode;

    @SerializedName("err_text")
    private String errorText;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getStatus() {
        return status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "VpnApiResponse{" +
                "status='" + status + '\'' +
                ", errorCode=" + errorCode +
                ", errorText='" + errorText + '\'' +
                '}';
    }
}
