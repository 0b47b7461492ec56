package ph.com.calmebex.netphone.commons.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.NetworkUtility;
import ph.com.calmebex.netphone.commons.utils.ProxyUtility;

/**
 * Registered by the application for CONNECTIVITY_ACTION. Sets the app's proxy when a network that
 * should use it comes up, and clears it when the connection goes or changes to one that should
 * not.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Whether the app's proxy is set; SplashActivity also sets it when it configures the proxy.
     */
    public static boolean proxyActive;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtility.shouldUseProxy(context)) {
            if (!proxyActive) {
                ProxyUtility.getInstance().setProxy(context, BuildConfigUtil.getProxyHost(), BuildConfigUtil.getProxyPort());
                proxyActive = true;
            }
        } else if (proxyActive) {
            ProxyUtility.getInstance().clearProxy(context);
            proxyActive = false;
        }
    }
}
