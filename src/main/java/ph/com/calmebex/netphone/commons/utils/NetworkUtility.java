package ph.com.calmebex.netphone.commons.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * State of the active network. The app's free-data proxy and the Apex tunnel are reached only
 * over mobile data.
 */
public class NetworkUtility {

    private NetworkUtility() {

    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable() && info.isConnectedOrConnecting();
    }

    /**
     * Whether the active network offers internet access; before API 23, whether it is connected.
     */
    public static boolean hasInternet(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return isConnected(context);
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * ConnectivityManager.TYPE_* of the active network, -1 when there is none.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null ? info.getType() : -1;
    }

    /**
     * The Wi-Fi address as WifiManager gives it (an int, lowest byte first); 0 when not on Wi-Fi.
     */
    public static int getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null ? wifiManager.getConnectionInfo().getIpAddress() : 0;
    }

    /**
     * The Apex tunnel connects to its remote only over mobile data.
     */
    public static boolean shouldConnectRemote(Context context) {
        return isConnected(context) && getNetworkType(context) == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The app's proxy is used only over mobile data.
     */
    public static boolean shouldUseProxy(Context context) {
        return isConnected(context) && getNetworkType(context) == ConnectivityManager.TYPE_MOBILE;
    }
}
