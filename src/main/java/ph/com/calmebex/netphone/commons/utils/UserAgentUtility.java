/*
 * Appends an app marker of the form "appgw-fmin-android/1 (extra)" to a WebView's user agent,
 * replacing an earlier marker rather than stacking a second one. setUserAgent reads the current
 * string, picks replaceUserAgent or buildUserAgent, and writes the result back.
 */
package ph.com.calmebex.netphone.commons.utils;

import android.webkit.WebView;

public class UserAgentUtility {
    /**
     * A null userAdd gives empty parentheses. For example, "Mozilla/5.0 " with "id" becomes
     * "Mozilla/5.0 appgw-fmin-android/1 (id)".
     */
    private static final String buildUserAgent(String initUseragent, String userAdd) {
        if (null == userAdd) {
            userAdd = "";
        }
        return initUseragent.trim() + " appgw-fmin-android/1 (" + userAdd + ")";
    }

    public static final void setUserAgent(WebView webview, String userAdd) {
        String initUseragent = webview.getSettings().getUserAgentString();
        String updatedUserAgent = null;
        if (null == webview || (null != initUseragent && initUseragent.contains("appgw-fmin-android"))) {
            // an existing marker is replaced instead of being appended again
            updatedUserAgent = UserAgentUtility.replaceUserAgent(initUseragent, userAdd);
        }
        else {
            updatedUserAgent = UserAgentUtility.buildUserAgent(initUseragent, userAdd);
        }
        webview.getSettings().setUserAgentString(updatedUserAgent);

    }

    private static final String replaceUserAgent(String useragent, String userAdd) {
        int startIndex = useragent.indexOf("appgw-fmin-android");
        int endIndex = useragent.indexOf(")", startIndex);
        // Cuts from the marker through the first ")" after it, removes every copy of that span,
        // and rebuilds from the remainder, so a repeated call swaps the old suffix for the new
        // one.
        String oldPart = useragent.substring(startIndex, endIndex + 1);
        useragent = useragent.replace(oldPart, "");
        return UserAgentUtility.buildUserAgent(useragent, userAdd);
    }
}
