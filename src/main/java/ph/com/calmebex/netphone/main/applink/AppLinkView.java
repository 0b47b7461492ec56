package ph.com.calmebex.netphone.main.applink;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.main.applink.interfaces.IAppLinkContainer;
import ph.com.calmebex.netphone.main.applink.interfaces.IAppLinkPresenter;
import ph.com.calmebex.netphone.main.applink.interfaces.IAppLinkView;

/**
 * The in-app browser of AppLinkActivity: a WebView that hands every link the page follows to the
 * presenter, which closes the screen at the callback URL; otherwise pages of whitelisted domains
 * load here, and supported intents (market:, tel: ...) and other pages go out of the app. Page and
 * user events reach the presenter as Observables; it is created and attached here.
 */
public class AppLinkView extends FrameLayout implements IAppLinkView {

    private WebView webView;
    private ProgressBar progressBar;
    private ErrorScreen errorScreen;

    private IAppLinkPresenter presenter;

    private List<String> supportedIntents = new ArrayList<>();
    private List<String> whiteList = new ArrayList<>();
    // Set when the current load failed, so its end does not show the page over the error.
    private boolean pageError;

    private ValueCallback<Uri[]> fileCallbacks;
    private ValueCallback<Uri> fileCallback;

    private PublishSubject<String> loadingStartedSubject = PublishSubject.create();
    private PublishSubject<String> loadingExternalPageSubject = PublishSubject.create();
    private PublishSubject<String> linkFollowedSubject = PublishSubject.create();
    private PublishSubject<String> loadExternalPageSubject = PublishSubject.create();
    private PublishSubject<String> loadExternalIntentSubject = PublishSubject.create();
    private PublishSubject<String> errorRetryClickedSubject = PublishSubject.create();
    private PublishSubject<String> exitEventSubject = PublishSubject.create();
    private PublishSubject<AppLinkPageError> loadUrlErrorSubject = PublishSubject.create();

    public AppLinkView(Context context) {
        super(context);
        initViews();
    }

    public AppLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_applink, this);
        webView = findViewById(R.id.applink_web_view);
        progressBar = findViewById(R.id.applink_progress);
        errorScreen = findViewById(R.id.applink_error_screen);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new AppLinkWebViewClient());
        webView.setWebChromeClient(new AppLinkChromeClient());

        errorScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorRetryClickedSubject.onNext(webView.getUrl() != null ? webView.getUrl() : "");
            }
        });

        presenter = new AppLinkPresenter();
    }

    private boolean isSupportedIntent(String url) {
        for (String prefix : supportedIntents) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A host matches a listed domain when it is that domain or one of its subdomains.
     */
    private boolean isWhiteListed(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String domain : whiteList) {
            if (host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every link the page follows goes to the presenter first, so that reaching the callback URL
     * closes the screen even on a whitelisted domain; it hands the others back to routeLink.
     */
    private boolean overrideUrl(String url) {
        linkFollowedSubject.onNext(url);
        return true;
    }

    private void onPageError(int httpStatus, String url) {
        pageError = true;
        AppLinkPageError error = new AppLinkPageError();
        error.httpStatus = httpStatus;
        error.url = url;
        loadUrlErrorSubject.onNext(error);
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class AppLinkWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return overrideUrl(url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!request.isForMainFrame()) {
                return false;
            }
            return overrideUrl(request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingStartedSubject.onNext(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
            if (!pageError) {
                showContent();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            onPageError(errorCode, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                onPageError(error.getErrorCode(), request.getUrl().toString());
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (request.isForMainFrame()) {
                onPageError(errorResponse.getStatusCode(), request.getUrl().toString());
            }
        }
    }

    private class AppLinkChromeClient extends WebChromeClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Activity activity = getActivity();
            if (activity == null) {
                return false;
            }
            if (fileCallbacks != null) {
                fileCallbacks.onReceiveValue(null);
            }
            fileCallbacks = filePathCallback;
            activity.startActivityForResult(fileChooserParams.createIntent(), 1001);
            return true;
        }

        // Called by WebViews before Android 5.0, which have no onShowFileChooser.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Activity activity = getActivity();
            if (activity == null) {
                uploadMsg.onReceiveValue(null);
                return;
            }
            fileCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
            activity.startActivityForResult(Intent.createChooser(intent, null), 1002);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContainer() != null) {
            getContainer().setWebView(webView);
        }
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.detachView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public IAppLinkContainer getContainer() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof IAppLinkContainer) {
                return (IAppLinkContainer) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void setSupportedIntent(List<String> supportedIntent) {
        this.supportedIntents = supportedIntent;
    }

    @Override
    public void setWhiteList(List<String> whiteList) {
        this.whiteList = whiteList;
    }

    /**
     * An empty agent puts the WebView's default back.
     */
    @Override
    public void setUserAgent(String userAgent) {
        webView.getSettings().setUserAgentString(userAgent);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void showContent() {
        webView.setVisibility(VISIBLE);
    }

    @Override
    public void hideContent() {
        webView.setVisibility(INVISIBLE);
    }

    /**
     * Forgets the failed load, so the next load that ends shows its page.
     */
    @Override
    public void resetPage() {
        pageError = false;
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void showError() {
        webView.setVisibility(INVISIBLE);
        progressBar.setVisibility(GONE);
        errorScreen.setVisibility(VISIBLE);
    }

    @Override
    public void hideError() {
        errorScreen.setVisibility(GONE);
    }

    /**
     * The screen is closing: tells the presenter and stops the page.
     */
    @Override
    public void finishView() {
        exitEventSubject.onNext(webView.getUrl() != null ? webView.getUrl() : "");
        webView.stopLoading();
    }

    @Override
    public void navigateBack() {
        webView.goBack();
    }

    @Override
    public boolean canNavigateBack() {
        return webView.canGoBack();
    }

    /**
     * A link the page followed, other than the callback: an intent of the supported kinds goes to
     * the container, a page of a whitelisted domain loads here, any other page opens outside.
     */
    @Override
    public void routeLink(String url) {
        if (url == null) {
            return;
        }
        if (isSupportedIntent(url)) {
            loadExternalIntentSubject.onNext(url);
        } else if (isWhiteListed(url)) {
            pageError = false;
            webView.loadUrl(url);
        } else {
            loadingExternalPageSubject.onNext(url);
        }
    }

    @Override
    public void loadExternalPage(String url) {
        loadExternalPageSubject.onNext(url);
    }

    /**
     * Loads the page the screen was opened with.
     */
    @Override
    public void loadUrl(String url) {
        pageError = false;
        webView.loadUrl(url);
    }

    @Override
    public void setFileCallbackValues(Uri[] values) {
        if (fileCallbacks != null) {
            fileCallbacks.onReceiveValue(values);
            fileCallbacks = null;
        }
    }

    @Override
    public void setFileCallbackValue(Uri value) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(value);
            fileCallback = null;
        }
    }

    @Override
    public Observable<String> getOnLoadingStartedObservable() {
        return loadingStartedSubject;
    }

    @Override
    public Observable<String> getOnLoadingExternalPageObservable() {
        return loadingExternalPageSubject;
    }

    @Override
    public Observable<String> getOnLinkFollowedObservable() {
        return linkFollowedSubject;
    }

    @Override
    public Observable<String> getLoadExternalPageObservable() {
        return loadExternalPageSubject;
    }

    @Override
    public Observable<String> getLoadExternalIntentObservable() {
        return loadExternalIntentSubject;
    }

    @Override
    public Observable<String> getOnErrorRetryClickedObservable() {
        return errorRetryClickedSubject;
    }

    @Override
    public Observable<String> getOnExitEventTriggeredObservable() {
        return exitEventSubject;
    }

    @Override
    public Observable<AppLinkPageError> getOnLoadUrlErrorObservable() {
        return loadUrlErrorSubject;
    }
}
