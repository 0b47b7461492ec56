package ph.com.calmebex.netphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.surveymonkey.surveymonkeyandroidsdk.SurveyActivity;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import stubserver.StubServer;

/**
 * Shared set-up of the main-tab tests: the stand-in servers, a user signed in through the app's own
 * API classes (the sign-in browser step done over HTTP, as the browser would), and MainActivity
 * started on a tab.
 */
public final class TabsTestApp {
    public static StubServer stub;

    private TabsTestApp() {
    }

    public static void startServer() throws IOException {
        stub = StubServer.start();
    }

    public static void stopServer() {
        if (stub != null) {
            stub.stop();
        }
    }

    /** The app's singletons, as its component injects them into MainPresenter. */
    public static MainPresenter injected() {
        MainPresenter p = new MainPresenter();
        FreenetApplication.getApplicationComponent().inject(p);
        return p;
    }

    public static IConsumerApi consumerApi() {
        return injected().consumerApi;
    }

    public static IProfileSource profileSource() {
        return injected().profileSource;
    }

    /** Signs user in (a name the stand-in lacks registers a new user): its code through ConnectApi, its profile through ProfileSource, then the domains. */
    public static void signIn(String user) throws Exception {
        String base = stub.setting("accountsApiUrl");
        String redirect = URLEncoder.encode(stub.setting("ssoScheme"), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(base + "oauth2/authorize?response_type=code&client_id="
                + stub.setting("ssoKey") + "&redirect_uri=" + redirect + "&user=" + user + "&register=1").openConnection();
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        c.disconnect();
        IConnectApi connectApi = connectApi();
        connectApi.loginWithAuthCode(location.substring(location.indexOf("code=") + 5));
        waitFor(() -> connectApi.getCachedToken() != null && connectApi.getCachedToken().getAccessToken() != null);
        IProfileSource profileSource = profileSource();
        profileSource.refreshProfile(connectApi.getCachedToken().getAccessToken());
        waitFor(profileSource::isLoggedIn);
        // the free-access domains, as the start screen loads them
        IConsumerApi consumerApi = consumerApi();
        consumerApi.refreshDomains();
        waitFor(() -> consumerApi.getDomainsCache().loadDomains() != null);
    }

    private static IConnectApi connectApi() throws Exception {
        ph.com.calmebex.netphone.login.LoginPresenter p = new ph.com.calmebex.netphone.login.LoginPresenter();
        FreenetApplication.getApplicationComponent().inject(p);
        java.lang.reflect.Field f = p.getClass().getDeclaredField("loginApi");
        f.setAccessible(true);
        return (IConnectApi) f.get(p);
    }

    /** MainActivity started on tab (0 home ... 3 shop). */
    public static MainActivity open(int tab) {
        Application app = RuntimeEnvironment.getApplication();
        // bindService hands back the binder of a created ApexService, as the system would
        ApexService apex = Robolectric.setupService(ApexService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ApexService.class),
                apex.onBind(new Intent(app, ApexService.class)));
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_ACTIVE_TAB, tab);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper's due work and one frame's worth of clock. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
    }

    /** Idles the main looper until condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The stand-in server's missions still open for ssoId (its GET /api/rewards/events body). */
    public static String openMissions(String ssoId) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.setting("enterpriseWsUrl") + "api/rewards/events?type=ANDROID")
                .openConnection();
        c.setRequestProperty("sso-id", ssoId);
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The first view under root, breadth first, that is shown and passes test. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> test) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (type.isInstance(v) && v.isShown() && test.test((T) v)) {
                return (T) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    queue.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** The shown TextView (button, radio button ...) under root whose text is text. */
    public static android.widget.TextView text(View root, String text) {
        return find(root, android.widget.TextView.class, t -> text.contentEquals(t.getText()));
    }

    public static boolean shown(View v) {
        return v != null && v.isShown();
    }

    /** The shown dialog with the given title; null when none. */
    public static Dialog dialog(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView(), title) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * The survey screen that from started with intent, as Android would start it from the manifest: it shows
     * hash; tapping button (Done or Cancel) closes it and its result goes back to from.
     */
    public static void answerSurvey(Activity from, Intent intent, String hash, String button) {
        assertEquals(SurveyActivity.class.getName(), from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
        assertTrue(shown(text(survey.getWindow().getDecorView(), hash)));
        text(survey.getWindow().getDecorView(), button).performClick();
        assertTrue(survey.isFinishing());
        shadowOf(from).receiveResult(intent, shadowOf(survey).getResultCode(), shadowOf(survey).getResultIntent());
        idle();
    }
}
