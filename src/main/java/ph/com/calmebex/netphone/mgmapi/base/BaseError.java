package ph.com.calmebex.netphone.mgmapi.base;

/**
 * Represents an error received after making requests to the MGM API
 */
public class BaseError {
    /**
     * The three fields are set only by the constructors and have no setters, so an instance does
     * not change after construction.
     */
    private int errorCode;
    private String errorText;
    private String errorDetails;

    /**
     * @param errorCode error code from the error response
     * @param errorText error text from the error response
     */
    public BaseError(int errorCode, String errorText) {
        // This form leaves errorDetails null, so toString prints errorDetails='null'.
        // BaseResponseObserver uses it for its own local codes.
        this.errorCode = errorCode;
        this.errorText = errorText;
    }

    /**
     * @param errorCode error code from the error response
     * @param errorText error text from the error response
     * @param errorDetails error details from the error response
     */
    public BaseError(int errorCode, String errorText, String errorDetails) {
        this.errorCode = errorCode;
        this.errorText = errorText;
        this.errorDetails = errorDetails;
    }


    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetails() {
        return errorDetails;
    }

    public String getErrorText() {
        return errorText;
    }


    @Override
    public String toString() {
        return "BaseError{" +
                "errorCode=" + errorCode +
                ", errorText='" + errorText + '\'' +
                ", errorDetails='" + errorDetails + '\'' +
                '}';
    }


}
