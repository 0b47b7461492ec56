/*
 * Error value handed to error observers; status defaults to FAILURE, and the observers fill in the
 * code and description.
 */
package ph.com.calmebex.netphone.consumerapi.base;

public class BaseError {

    public String status = "FAILURE";
    public int errorCode;
    public String errorDescription;

    @Override
    public String toString() {
        return "BaseConsentApiError{" +
                "status='" + status + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                '}';
    }

}
