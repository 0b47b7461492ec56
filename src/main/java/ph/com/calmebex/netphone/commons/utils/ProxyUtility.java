/*
 * Routes the app's HTTP and HTTPS traffic through a given proxy host and port, or removes that
 * routing, with a technique chosen by the running SDK level. setProxy and clearProxy write the JVM
 * proxy system properties. On SDK 19 and up they also use reflection to reach into the
 * application's LoadedApk, find registered receivers whose class name contains
 * ProxyChangeListener, and call their onReceive with a PROXY_CHANGE_ACTION intent. setWebViewProxy
 * and clearWebViewProxy instead push a ProxyProperties object into the WebView's
 * JWebCoreJavaBridge on SDK 14 to 18, and hand off to setProxy or clearProxy from SDK 19 on. Each
 * reflective step runs inside a try, so a reflection failure returns false rather than throwing.
 */
package ph.com.calmebex.netphone.commons.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import timber.log.Timber;

public final class ProxyUtility {
    /**
     * Reads a field reflectively even when it is private, then puts back the field's previous
     * accessibility flag so the shared Field object is left as it was found.
     */
    private Object readFieldValue(Field paramField, Object paramObject)
            throws IllegalArgumentException, IllegalAccessException
    {
        boolean accessible = paramField.isAccessible();
        paramField.setAccessible(true);
        Object value = paramField.get(paramObject);
        paramField.setAccessible(accessible);

        return value;
    }

    /**
     * Created lazily by getInstance. The class keeps no other fields, so the proxy state lives in
     * JVM system properties and framework objects, not here.
     */
    private static ProxyUtility instance;

    private ProxyUtility()
    {

    }

    public static final ProxyUtility getInstance()
    {
        if (instance == null)
        {
            instance = new ProxyUtility();
        }
        return instance;
    }

    /**
     * Path for SDK 21 and up. A null proxyHost clears all six http/https properties; otherwise all
     * six are set, with the port written as a decimal string (8080 becomes "8080"). The properties
     * change before the reflective step, so they stay changed even when that step fails and false
     * is returned.
     */
    private boolean setProxyViaLoadedApk(Context context, String proxyHost, int proxyPort, String nonProxyHosts)
    {

        if (proxyHost == null)
        {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            System.clearProperty("https.nonProxyHosts");
        }
        else
        {
            System.setProperty("http.proxyHost", proxyHost);
            System.setProperty("http.proxyPort", "" + proxyPort);
            System.setProperty("http.nonProxyHosts", nonProxyHosts);

            System.setProperty("https.proxyHost", proxyHost);
            System.setProperty("https.proxyPort", "" + proxyPort);
            System.setProperty("https.nonProxyHosts", nonProxyHosts);

        }

        boolean bool;
        try
        {
            // (#1)fetches the application context
            Context appContext = context.getApplicationContext();
            // (#2)mLoadedApk reflection
            Field mLoadedApkField = null;
            String required_Field = "mLoadedApk";
            // mLoadedApk is looked up on android.app.Application itself, so appContext must be an
            // Application instance for the get to succeed.
            Class cs = Class
                    .forName("android.app.Application");
            mLoadedApkField = cs.getDeclaredField(required_Field);
            mLoadedApkField.setAccessible(true);
            Object loadedApk = mLoadedApkField.get(appContext);    // LoadedApk

            // (#3)receivers registered through the LoadedApk
            Field mReceiverField = Class.forName(
                    "android.app.LoadedApk").getDeclaredField("mReceivers");
            mReceiverField.setAccessible(true);

            // mReceivers is treated as a map whose values are themselves maps; only the keys of
            // those inner maps, the registered receiver objects, are examined.
            Map<?, ?> receivers = (Map<?, ?>) mReceiverField
                    .get(loadedApk);
            for (Object receiverMap : receivers.values())
            {
                for (Object rec : ((Map<?, ?>) receiverMap).keySet())
                {
                    Class<? extends Object> clazz = rec.getClass();
                    // Matching is by substring of the runtime class name, so every receiver whose
                    // name contains ProxyChangeListener is called. When none is found, the loop
                    // does nothing and the method still returns true.
                    if (clazz.getName().contains("ProxyChangeListener"))
                    {
                        Method onReceiveMethod = clazz.getDeclaredMethod(
                                "onReceive", Context.class, Intent.class);
                        Intent intent = new Intent(
                                Proxy.PROXY_CHANGE_ACTION);
                        // The listener's onReceive runs synchronously on the calling thread with
                        // the application context, rather than through a system broadcast.
                        onReceiveMethod.invoke(rec, appContext, intent);
                    }
                }
            }
            bool = true;
        }
        catch (Exception e)
        {
            // Any reflection failure, such as a missing class, field or method, is logged and
            // turned into false.
            Timber.e(e, e.getMessage());
            bool = false;
        }

        return bool;

    }

    /*Used on API 19 and 20*/
    @SuppressLint(value = "NewApi")
    private boolean setProxyForNamedApplication(Context context, String proxyHost, int proxyPort, String applicationClass, String nonProxyHosts)
    {

        // Path for API 19 and 20. It does the same property update and listener call as the API 21
        // path. Here mLoadedApk is looked up on the class named by applicationClass and read from
        // the application context of the passed context.
        if (proxyHost == null)
        {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
        else
        {
            System.setProperty("http.proxyHost", proxyHost);
            System.setProperty("http.proxyPort", "" + proxyPort);
            System.setProperty("http.nonProxyHosts", nonProxyHosts);
            System.setProperty("https.proxyHost", proxyHost);
            System.setProperty("https.proxyPort", "" + proxyPort);
            System.setProperty("https.nonProxyHosts", nonProxyHosts);
        }

        try
        {
            // Both callers pass android.app.Application here. Class.getField finds only public
            // fields, including inherited ones. A failed lookup lands in the catch and returns
            // false without logging.
            Class appClass = Class.forName(applicationClass);
            String fieldForInstance = "mLoadedApk";
            Field loadedApkField = appClass.getField(fieldForInstance);
            loadedApkField.setAccessible(true);
            Object mLoadedApk = loadedApkField.get(context.getApplicationContext());

            // (#3)receivers registered through the LoadedApk
            Field mReceiverField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers");
            mReceiverField.setAccessible(true);
            Map<?, ?> receivers = (Map<?, ?>) mReceiverField.get(mLoadedApk);
            for (Object receiverMap : receivers.values())
            {
                for (Object rec : ((Map<?, ?>) receiverMap).keySet())
                {
                    Class<? extends Object> clazz = rec.getClass();
                    if (clazz.getName().contains("ProxyChangeListener"))
                    {
                        //(#4)Creating Intent object
                        Method onReceiveMethod = clazz.getDeclaredMethod(
                                "onReceive", Context.class, Intent.class);
                        Intent intent = new Intent(
                                Proxy.PROXY_CHANGE_ACTION);

                        // Unlike the SDK 21 path, the caller's own context is passed to onReceive,
                        // not the application context.
                        onReceiveMethod.invoke(rec, context, intent);
                    }
                }
            }
        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }


    /* This method is for API 14 or 15
     */
    private boolean setProxyViaWebViewCore(WebView webView, String proxyHost, int proxyPort, String nonProxyHosts)
    {

        // Path for SDK 14 and 15. It follows WebView.mWebViewCore, then WebViewCore.mBrowserFrame,
        // then BrowserFrame.sJavaBridge. It then builds a ProxyProperties from host, port and
        // exclusion list and passes it to JWebCoreJavaBridge.updateProxy. Any class, field or
        // method absent on the running platform turns into false.
        boolean result = true;
        try
        {
            Class ProxyProperties = Class
                    .forName("android.net.ProxyProperties");

            // (#1)no public API, so reflection is used
            Method updateProxyMethod = Class.forName(
                    "android.webkit.JWebCoreJavaBridge").getDeclaredMethod(
                    "updateProxy", ProxyProperties);


            Field mWebViewCoreField = Class.forName("android.webkit.WebView")
                    .getDeclaredField("mWebViewCore");
            Object webViewCore = readFieldValue(mWebViewCoreField, webView);

            Field mBrowserFrameField = Class.forName("android.webkit.WebViewCore")
                    .getDeclaredField("mBrowserFrame");
            Object browserFrame = readFieldValue(mBrowserFrameField, webViewCore);

            Field sJavaBridgeField = Class
                    .forName("android.webkit.BrowserFrame")
                    .getDeclaredField("sJavaBridge");
            Object javaBridge = readFieldValue(sJavaBridgeField, browserFrame);


            // clearWebViewProxy reaches this with a null host, port 0 and a null exclusion list,
            // so the same updateProxy call carries the cleared values.
            Constructor proxyPropertiesCon = Class.forName(
                    "android.net.ProxyProperties").getConstructor(String.class, int.class, String.class);

            Object proxyProperties = proxyPropertiesCon.newInstance(proxyHost, proxyPort, nonProxyHosts);


            //invoke updateProxy method, using javaBridge object.
            updateProxyMethod.invoke(javaBridge, proxyProperties);
        }
        catch (Exception e)
        {
            result = false;
        }
        return result;
    }


    /*
    Apply or remove proxy settings through system properties only
     */
    private boolean setSystemProxyProperties(String proxyHost, int proxyPort, String nonProxyHosts)
    {
        // Used below SDK 19. Only the JVM properties change and no listener is notified. Nothing
        // here can fail, so it always returns true.
        if (proxyHost == null)
        {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            System.clearProperty("https.nonProxyHosts");
        }
        else
        {
            System.setProperty("http.proxyHost", proxyHost);
            System.setProperty("http.proxyPort", "" + proxyPort);
            System.setProperty("http.nonProxyHosts", nonProxyHosts);

            System.setProperty("https.proxyHost", proxyHost);
            System.setProperty("https.proxyPort", "" + proxyPort);
            System.setProperty("https.nonProxyHosts", nonProxyHosts);
        }


        return true;
    }

    /*
    Apply or remove proxy settings for the WebView on API 16 to 18
     */
    private boolean setProxyViaWebViewClassic(WebView webview, String proxyHost, int proxyPort, String nonProxyHosts)
    {
        // SDK 16 to 18 variant of the WebViewCore path. The code looks up mWebViewCore on
        // WebViewClassic, so the WebView is first converted with the static fromWebView, which is
        // invoked with a null receiver.
        boolean result = true;
        try
        {
            Class bs = Class
                    .forName("android.webkit.WebViewClassic");
            Method webViewClassicFromWebViewMethod = bs
                    .getDeclaredMethod("fromWebView", Class
                            .forName("android.webkit.WebView"));

            // Reflection for Native classes
            // pull out the WebViewClassic instance for the WebView
            Object webViewClassic = webViewClassicFromWebViewMethod.invoke(
                    null, webview);


            // (#1)Pull WebViewCore contents out (webviewClassic) of mWebViewCore field
            Field mWebViewCoreField = Class.forName(
                    "android.webkit.WebViewClassic").getDeclaredField(
                    "mWebViewCore");
            Object mWebViewCoreFieldInstance = readFieldValue(mWebViewCoreField,
                    webViewClassic);

            //(#2) Pull BrowserFrame out of mWebViewCore reference
            Field mBrowserFrameField = Class.forName(
                    "android.webkit.WebViewCore").getDeclaredField(
                    "mBrowserFrame");
            Object mBrowserFrame = readFieldValue(mBrowserFrameField,
                    mWebViewCoreFieldInstance);

            // (#3) get android.webkit.JWebCoreJavaBridge instance, using mBrowserFrame Object
            Field sJavaBridgeField = Class
                    .forName("android.webkit.BrowserFrame")
                    .getDeclaredField("sJavaBridge");
            Object sJavaBridge = readFieldValue(sJavaBridgeField,
                    mBrowserFrame);

            // (#4) ProxyProperties is constructed
            Class PP = Class
                    .forName("android.net.ProxyProperties");
            Constructor PPC = PP.getConstructor(String.class,
                    int.class, String.class);
            // The constructor takes host, port and exclusion list in that order. The clear path
            // passes null, 0 and null.
            Object ppins = PPC.newInstance(proxyHost, proxyPort,
                    nonProxyHosts);

            // (#5)Pull updateProxy method from JWebCoreJavaBridge class
            Method updateProxyInstance = Class
                    .forName("android.webkit.JWebCoreJavaBridge")
                    .getDeclaredMethod("updateProxy",
                            PP);

            //(#6)updateProxy method is invoked on the sJavaBridge instance
            updateProxyInstance.invoke(sJavaBridge, ppins);

        }
        catch (Exception e)
        {
            result = false;

        }
        return result;
    }

    /**
     * Undoes setProxy using the same SDK split: below 19 only the properties change, 19 and 20
     * take the named-Application listener path, and 21 and up take the LoadedApk path. On SDK 20,
     * for example, ver < 19 fails and ver < 21 holds, so the second branch runs.
     */
    public boolean clearProxy(Context context)
    {

        boolean result;
        int ver = android.os.Build.VERSION.SDK_INT;
        if (ver < 19)
        {

            // A null nonProxyHosts is harmless here, because a null host takes the clear branch
            // and never reads it.
            result = this.setSystemProxyProperties(null, 0, null);

        }
        else if (ver < 21)
        {


            result = this.setProxyForNamedApplication(
                    context, null, 0, "android.app.Application", null);


        }
        else
        {
            result = this.setProxyViaLoadedApk(context, null, 0, null);
        }

        return result;
    }

    /**
     * Same SDK split as clearProxy. Every branch passes one fixed list of hosts that bypass the
     * proxy, separated by "|" as the http.nonProxyHosts property format expects.
     */
    public boolean setProxy(Context context, String proxyHost, int proxyPort)
    {

        boolean result = true;
        int ver = android.os.Build.VERSION.SDK_INT;
        if (ver < 19)
        {

            result = this.setSystemProxyProperties(proxyHost, proxyPort,
                    "www.portal.example|api-app.gateway.example|connect-staging.accounts.example|api-accounts.accounts.example|proxy.gateway.example|edge.portal.example");

        }
        else if (ver < 21)
        {

            result = this.setProxyForNamedApplication(
                    context, proxyHost, proxyPort, "android.app.Application",
                    "www.portal.example|api-app.gateway.example|connect-staging.accounts.example|api-accounts.accounts.example|proxy.gateway.example|edge.portal.example");

        }
        else
        {
            result = this.setProxyViaLoadedApk(context, proxyHost, proxyPort,
                    "www.portal.example|api-app.gateway.example|connect-staging.accounts.example|api-accounts.accounts.example|proxy.gateway.example|edge.portal.example");
        }

        return result;
    }


    /**
     * Uses the WebView-internal paths on SDK 14 to 18 and falls back to clearProxy on the
     * application context from 19 on. Below 14 it returns false without touching anything. On SDK
     * 17, for example, the first three tests fail and 17 lies between JELLY_BEAN (16) and
     * JELLY_BEAN_MR2 (18), so the WebViewClassic path runs.
     */
    public boolean clearWebViewProxy(WebView webview)
    {
        boolean result;
        int ver = android.os.Build.VERSION.SDK_INT;
        if (ver < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {

            result = false;
        }
        else if (ver >= android.os.Build.VERSION_CODES.HONEYCOMB && ver <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
        {

            result = false;
        }

        // for API 14 and 15
        else if (ver >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH && ver <= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        {

            result = setProxyViaWebViewCore(webview, null, 0, null);

        }
        // for API Level 16-18
        else if (ver >= android.os.Build.VERSION_CODES.JELLY_BEAN && ver <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            result = setProxyViaWebViewClassic(webview, null, 0, null);

        }
        else
        {
            // From SDK 19 the proxy is held in process-wide properties, so clearing it affects
            // every connection in the process, not only this WebView.
            result = clearProxy(webview.getContext().getApplicationContext());
        }
        return result;
    }


    /**
     * Mirrors clearWebViewProxy, using the real host and port and the same fixed bypass list. From
     * SDK 19 it hands off to setProxy, which applies the proxy process-wide.
     */
    public boolean setWebViewProxy(WebView webview, String proxyHost, int proxyPort)
    {
        boolean result;
        int ver = android.os.Build.VERSION.SDK_INT;
        if (ver < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {

            result = false;
        }
        else if (ver >= android.os.Build.VERSION_CODES.HONEYCOMB && ver <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
        {

            result = false;
        }

        // for API 14 and 15
        else if (ver >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH && ver <= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        {

            result = setProxyViaWebViewCore(webview, proxyHost, proxyPort,
                    "www.portal.example|api-app.gateway.example|connect-staging.accounts.example|api-accounts.accounts.example|proxy.gateway.example|edge.portal.example");

        }
        // for API Level 16-18
        else if (ver >= android.os.Build.VERSION_CODES.JELLY_BEAN && ver <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            result = setProxyViaWebViewClassic(webview, proxyHost, proxyPort,
                    "www.portal.example|api-app.gateway.example|connect-staging.accounts.example|api-accounts.accounts.example|proxy.gateway.example|edge.portal.example");

        }
        else
        {
            result = setProxy(webview.getContext().getApplicationContext(), proxyHost, proxyPort);
        }
        return result;
    }
}
