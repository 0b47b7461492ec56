/*
 * Generic envelope that Gson fills from a reply's "data" and "error" keys;
 * BaseConsentApiResponseObserver checks error first and reads data only when error is null.
 */
package ph.com.calmebex.netphone.consentapi.base;

public class BaseConsentApiResponse<T> {

    private T data;

    public T getData() {
        return data;
    }

    private BaseConsentApiError error;

    public BaseConsentApiError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "BaseConsentApiResponse{" +
                "data=" + data +
                ", error=" + error +
                '}';
    }
}
