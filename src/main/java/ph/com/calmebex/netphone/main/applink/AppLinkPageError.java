/*
 * Holds the HTTP status and URL of a failed page load, and toString formats both for logging.
 */
package ph.com.calmebex.netphone.main.applink;

public class AppLinkPageError {
    int httpStatus;
    String url;

    @Override
    public String toString() {
        return "AppLinkPageError{" +
          "httpStatus=" + httpStatus +
          ", url='" + url + '\'' +
          '}';
    }
}
