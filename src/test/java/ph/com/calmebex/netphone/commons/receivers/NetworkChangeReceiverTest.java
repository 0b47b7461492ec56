package ph.com.calmebex.netphone.commons.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @After
    public void clearProxy() {
        NetworkChangeReceiver.proxyActive = false;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Mobile data up: the app's proxy is set; connection gone: it is cleared. */
    @Test
    public void setsTheProxyWhenMobileDataComesUpAndClearsItWhenItGoes() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(app);
        assertTrue(NetworkChangeReceiver.proxyActive);
        assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
        assertEquals("18090", System.getProperty("https.proxyPort"));

        shadowOf(cm).setActiveNetworkInfo(null);
        broadcast(app);
        assertFalse(NetworkChangeReceiver.proxyActive);
        assertNull(System.getProperty("http.proxyHost"));
    }

    /** On Wi-Fi the app's proxy is not used. */
    @Test
    public void leavesTheProxyUnsetOnWifi() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(app);
        assertFalse(NetworkChangeReceiver.proxyActive);
        assertNull(System.getProperty("http.proxyHost"));
    }

    private static void broadcast(Application app) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
