package ph.com.calmebex.netphone.source.base;

import com.google.gson.annotations.SerializedName;

/**
 * Generic Response Class for Consumer API
 * <p>
 * U - the response type that this class will return.
 */
public abstract class BaseConsumerResponse<U> {

    @SerializedName("err_code")
    protected int errorCode;
    @SerializedName("err_text")
    protected String errorDescription;
    @SerializedName("status")
    protected String status;


    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getStatus() {
        return status;
    }


    public abstract U getDetails();

}
