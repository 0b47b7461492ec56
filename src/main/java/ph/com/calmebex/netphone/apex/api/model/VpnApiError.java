/*
 * Error response that declares its own err_code and err_text fields and overrides every error
 * accessor of VpnApiResponse to use them, leaving status to the base class.
 */
package ph.com.calmebex.netphone.apex.api.model;

import com.google.gson.annotations.SerializedName;

public class VpnApiError extends VpnApiResponse {

    @SerializedName("err_code")
    private int errorCode;

    @SerializedName("err_text")
    private String errorText;

    public VpnApiError(int errorCode) {
        this.errorCode = errorCode;
    }

    public VpnApiError(int errorCode, String errorText) {
        this.errorCode = errorCode;
        this.errorText = errorText;
    }

    /**
     * Because of these overrides, the getters and setters of a VpnApiError never touch the private
     * fields of the same names in VpnApiResponse.
     */
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorText() {
        return errorText;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public String toString() {
        return "VpnApiError{" +
                "errorCode=" + errorCode +
                ", errorText='" + errorText + '\'' +
                '}';
    }
}
