/*
 * Contract for the web side of an app-link screen, which a presenter drives through plain commands
 * and listens to through Observables. The commands set the supported intents, the allow-list and
 * the user agent; toggle the loading, content and error panels; navigate; load URLs; and pass
 * file-chooser results. The Observable getters stream loading starts, followed links, external
 * page or intent requests, retry and exit events, and load errors as AppLinkPageError.
 */
package ph.com.calmebex.netphone.main.applink.interfaces;

import android.net.Uri;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.main.applink.AppLinkPageError;

public interface IAppLinkView {

    void setSupportedIntent(List<String> supportedIntent);

    void setWhiteList(List<String> whiteList);

    void setUserAgent(String userAgent);

    void showLoading();

    void hideLoading();

    Observable<String> getOnLoadingStartedObservable();

    void showContent();

    void hideContent();

    void reload();

    void resetPage();

    void hideError();

    void finishView();

    void showError();

    void navigateBack();

    boolean canNavigateBack();

    Observable<String> getOnLoadingExternalPageObservable();

    Observable<String> getOnLinkFollowedObservable();

    void routeLink(String url);

    void loadExternalPage(String url);

    void setFileCallbackValues(Uri[] values);

    void setFileCallbackValue(Uri value);

    Observable<String> getLoadExternalPageObservable();

    Observable<String> getLoadExternalIntentObservable();

    Observable<String> getOnErrorRetryClickedObservable();

    Observable<String> getOnExitEventTriggeredObservable();

    Observable<AppLinkPageError> getOnLoadUrlErrorObservable();

    IAppLinkContainer getContainer();

    void loadUrl(String url);
}
