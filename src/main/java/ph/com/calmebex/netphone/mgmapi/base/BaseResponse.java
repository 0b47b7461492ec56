/*
 * Base for the API response models that Gson fills. It holds the shared status and error fields,
 * and each subclass supplies its own payload through getDetails.
 */
package ph.com.calmebex.netphone.mgmapi.base;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse<U> {
    private String status;

    @SerializedName(value = "err_code")
    private int errorCode;

    @SerializedName(value = "err_text")
    private String errorText;

    @SerializedName(value = "err_details")
    private String errorDetails;

    public BaseResponse() {
    }

    public abstract U getDetails();

    /**
     * Builds a new BaseError on each call; errorCode reads 0 when the response had no err_code
     * key.
     */
    public BaseError getError() {
        return new BaseError(errorCode, errorText, errorDetails);
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status='" + status + '\'' +
                ", errorCode=" + errorCode +
                ", errorText='" + errorText + '\'' +
                ", errorDetails='" + errorDetails + '\'' +
                '}';
    }
}
