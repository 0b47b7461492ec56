package ph.com.calmebex.netphone.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.fabric.sdk.android.Fabric;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import ph.com.calmebex.netphone.AppStart;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.interest.InterestActivity;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.main.MainActivity;
import stubserver.StubServer;

/** The launcher flow: FreenetApplication, then SplashActivity routing to Login, Interests or Main. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static StubServer stub;

    @BeforeClass
    public static void startServers() throws Exception {
        stub = StubServer.start();
    }

    @AfterClass
    public static void stopServers() {
        stub.stop();
        AppStart.end();
    }

    @Before
    public void reset() throws Exception {
        stub.reset();
        AppStart.end();
    }

    @Test
    public void applicationStartsThroughCrashlytics() {
        assertFalse(Fabric.getKits().isEmpty());
    }

    @Test
    public void launcherAsksPermissionsSetsProxyAndOpensLoginWithoutProfile() {
        Activity splash = AppStart.launch(AppStart.launcher());
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
        Intent next = AppStart.started(splash, 10000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionClosesSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, AppStart.launcher()).setup().get();
        AppStart.idle(1100);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(500, asked, denied);
        assertEquals(splash.getString(R.string.toast_splash_permission_required), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInCodeWithInterestsOpensMain() throws Exception {
        Intent next = AppStart.started(AppStart.signIn("ana", false), 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void signInCodeWithoutInterestsOpensInterests() throws Exception {
        Intent next = AppStart.started(AppStart.signIn("ben", false), 10000);
        assertEquals(InterestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("intent_extra_should_launch_main", false));
    }

    @Test
    public void connectionErrorOffersRetry() throws Exception {
        stub.stop();
        // io() work on the calling thread: the splash listens for both load errors before its
        // requests fail, however loaded the machine is
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            Activity splash = AppStart.launch(AppStart.launcher());
            AppStart.idle(3000);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            stub = StubServer.start();
            ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
            Intent next = AppStart.started(splash, 10000);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
