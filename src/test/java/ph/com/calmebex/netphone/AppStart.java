package ph.com.calmebex.netphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.commons.receivers.NetworkChangeReceiver;
import ph.com.calmebex.netphone.main.ShadowFusedLocationClient;
import stubserver.StubServer;
import stubserver.collect.CollectServer;

/**
 * The program's start (not a test suite; surefire runs it only when named):
 * {@code mvn -q -B test -Dtest=AppStart [-Dappstart.user=<sso id or username>]}.
 * Starts the stand-in servers, launches the app from its launcher intent as Android would
 * (FreenetApplication, then SplashActivity), grants the permissions the splash asks for, signs in
 * through the stand-in sign-in page (its ?code= redirect opens SplashActivity again) and prints
 * each screen it reaches. The screen tests reuse its steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFusedLocationClient.class, instrumentedPackages = "com.google.android.gms.location")
public class AppStart {
    /** The free-access service that Android would create when the app binds it. */
    public static ApexService apexService;

    @Test
    public void start() throws Exception {
        StubServer stub = StubServer.start();
        CollectServer.start();
        try {
            Activity screen = signIn(System.getProperty("appstart.user", "ana"), true);
            while ((screen = next(screen)) != null) {
                print(screen);
            }
        } finally {
            CollectServer.stop();
            stub.stop();
            end();
        }
    }

    /**
     * Ends the run as the app's process would end: the JVM-wide proxy the splash sets (ProxyUtility, NetworkChangeReceiver) is dropped, so later runs
     * in this JVM go direct.
     */
    public static void end() {
        apexService = null;
        NetworkChangeReceiver.proxyActive = false;
        for (String scheme : new String[] {"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
            System.clearProperty(scheme + ".nonProxyHosts");
        }
    }

    /** The launcher intent Android starts the app with. */
    public static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** From the launcher to Login, Log in, the sign-in page and back: the SplashActivity the ?code= redirect opened. */
    public static Activity signIn(String user, boolean print) throws Exception {
        Activity screen = launch(launcher());
        show(screen, print);
        screen = next(screen);
        show(screen, print);
        click(screen.findViewById(R.id.loginButton));
        screen = launch(browse(shadowOf(screen).getNextStartedActivity(), user));
        show(screen, print);
        return screen;
    }

    /**
     * Starts the activity that the intent resolves to, as Android would (on a device with internet,
     * where binding ApexService reaches the service), and grants the permissions it asks for.
     */
    public static Activity launch(Intent intent) {
        ShadowDialog.reset();
        Intent resolved = new Intent(intent);
        if (resolved.getComponent() == null) {
            resolved.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.getComponentName());
        }
        ComponentName apex = new ComponentName(RuntimeEnvironment.getApplication(), ApexService.class);
        if (apexService == null || apexService.getApplication() != RuntimeEnvironment.getApplication()) {
            apexService = Robolectric.buildService(ApexService.class).create().get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    apex, apexService.onBind(new Intent().setComponent(apex)));
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        }
        Activity activity;
        try {
            activity = Robolectric.buildActivity(Class.forName(resolved.getComponent().getClassName())
                    .asSubclass(Activity.class), resolved).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle(1100);
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions);
            shadowOf(activity).clearNextStartedActivities();
            int[] granted = new int[shadowOf(activity).getLastRequestedPermission().requestedPermissions.length];
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions, granted);
            idle(10);
        }
        return activity;
    }

    /** Waits (at most 10 s) for the activity to open another screen of the app, and opens it; null when none. */
    public static Activity next(Activity from) {
        Intent intent = started(from, 10000);
        return intent == null || intent.getComponent() == null ? null : launch(intent);
    }

    /** The next intent the activity started, waiting at most the given time for the app's background work. */
    public static Intent started(Activity from, long millis) {
        for (long waited = 0; waited <= millis; waited += 50) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            idle(50);
        }
        return null;
    }

    /** A tap: the click, then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    public static void click(View view) {
        view.performClick();
        idle(20);
    }

    /** Runs the main looper for the given time, letting background threads post their results meanwhile. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The browser's part of signing in: the sign-in page redirects the named user back to the app with a code. */
    public static Intent browse(Intent customTab, String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(customTab.getData() + "&user=" + user).openConnection();
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        c.disconnect();
        return new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /** The visible texts of the activity and of the dialog it shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void print(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity));
    }

    private static void show(Activity activity, boolean print) {
        if (print) {
            print(activity);
        }
    }
}
