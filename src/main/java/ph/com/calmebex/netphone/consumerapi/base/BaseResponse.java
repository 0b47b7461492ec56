/*
 * Shape of a JSON reply: a status string, the err_code and err_text fields, and a details payload
 * supplied by each subclass.
 */
package ph.com.calmebex.netphone.consumerapi.base;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse<U> {

    public String status;
    @SerializedName(value = "err_code")
    public int errorCode;
    @SerializedName(value = "err_text")
    public String errorDescription;

    public abstract U getDetails();

}
