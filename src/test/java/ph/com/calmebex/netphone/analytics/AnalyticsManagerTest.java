package ph.com.calmebex.netphone.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.gartevex.glimpse.manager.jobservice.ScheduledSendJobService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.calmebex.netphone.Managers;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import stubserver.StubServer;
import stubserver.collect.CollectServer;

/** Analytics events go out through Glimpse and the Firebase stand-in; submitInstalledApps() posts the installed apps. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        CollectServer.stop();
    }

    @Test
    public void eventGoesToTheGlimpseCollectorWithTheBasePayload() throws Exception {
        CollectServer.start(); // here, once the app's TLS provider is in place (as GlimpseTest does)
        Managers.get(IAnalyticsManager.class).trackEventWithStatus("home_page_view", "OK");

        ScheduledSendJobService job = Robolectric.setupService(ScheduledSendJobService.class);
        assertTrue(job.onStartJob(null));
        Managers.await(() -> shadowOf(job).getIsJobFinished());
        String body = "";
        for (CollectServer.Request sent : CollectServer.received("collector.example")) {
            body = sent.body.contains("\"event_name\":\"home_page_view\"") ? sent.body : body;
        }
        assertTrue(body, body.contains("\"status\":\"OK\"") && body.contains("\"device_id\"") && body.contains("\"os_type\""));
    }

    @Test
    public void firebaseEventsGoToFirebase() throws Exception {
        Managers.get(IFirebaseAnalyticsManager.class).logVpnTurnedOn();

        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents();
        assertEquals("turnedVPN_on", events.get(events.size() - 1).name);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void submitInstalledAppsPostsTheInstalledAppsOfTheUser() throws Exception {
        server.reset();
        Managers.signIn("1000001", "639170000001");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.partner.news";
        shadowOf(app.getPackageManager()).installPackage(partner);
        IAnalyticsManager analytics = Managers.get(IAnalyticsManager.class);
        analytics.setSsoIdAndStartSession(null, "1000001");

        analytics.submitInstalledApps();

        Field state = StubServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Object current = state.get(server);
        Field users = current.getClass().getDeclaredField("users");
        users.setAccessible(true);
        JsonObject user = ((Map<String, JsonObject>) users.get(current)).get("1000001");
        Managers.await(() -> user.has("installed_apps"));
        String apps = user.get("installed_apps").toString();
        assertTrue(apps, apps.contains("com.partner.news") && apps.contains(app.getPackageName()));
    }
}
