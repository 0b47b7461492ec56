package ph.com.calmebex.netphone.updater.model;

/**
 * A failed update check: the "code" and "msg" of the reply, or 109 and the failure's message when
 * no reply could be read.
 */
public class UpdateError {

    private int code;
    private String message;

    public UpdateError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "UpdateError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
