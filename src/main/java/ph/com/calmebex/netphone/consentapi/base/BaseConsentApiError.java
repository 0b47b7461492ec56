package ph.com.calmebex.netphone.consentapi.base;

/**
 * The "error" object of a consent API reply. A type of "RecordNotFound" means the user has no
 * consent record yet.
 */
public class BaseConsentApiError {

    private String type;
    private String message;

    public BaseConsentApiError(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "BaseConsentApiError{" +
                "type='" + type + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
