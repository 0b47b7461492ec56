/*
 * Gson model of the update server's reply: the main key holds an Update, while code and msg
 * describe an error when there is no update.
 */
package ph.com.calmebex.netphone.updater.model;

import com.google.gson.annotations.SerializedName;

public class UpdatesResponse {
    @SerializedName("main")
    Update update;

    /**
     * A missing code stays 0, which UpdaterSource reads as no error.
     */
    @SerializedName("code")
    int errorCode;

    @SerializedName("msg")
    String errorMessage;

    public UpdatesResponse() {
    }

    public Update getUpdate() {
        return update;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "UpdatesResponse{" +
                "update=" + update +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
