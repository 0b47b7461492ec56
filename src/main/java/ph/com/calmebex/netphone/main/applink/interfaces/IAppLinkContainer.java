/*
 * Contract for the host of an app-link page: it takes the WebView, opens links inside or outside
 * it, supplies the URL and can finish.
 */
package ph.com.calmebex.netphone.main.applink.interfaces;

import android.webkit.WebView;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

public interface IAppLinkContainer extends IBaseContainer {

    void setWebView(WebView webview);

    void openLink(String url);

    void openExternalPage(String url);

    boolean isFromMission();

    String getUrl();

    void finish();
}
