package ph.com.calmebex.netphone.main.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.calmebex.netphone.Managers;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.cache.ITokenCache;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.splash.SplashActivity;
import stubserver.StubServer;

/** Logging out clears every cache, token, pending reward and shortcut and returns to Splash (Login after a session timeout). */
@RunWith(RobolectricTestRunner.class)
public class LogoutManagerTest {
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        server.reset();
        Managers.signIn("1000001", "639170000001");
        Managers.get(ITokenCache.class).setValue(new Token("sso-access", "sso-refresh", 3600, "Bearer", null, null));
        app.getSystemService(ShortcutManager.class).addDynamicShortcuts(List.of(new ShortcutInfo.Builder(app, "home")
                .setShortLabel("Home").setIntent(new Intent(Intent.ACTION_VIEW)).build()));
        Managers.get(IRewardsManager.class).queueBrowseReward(null, "http://news.partner.test", "pts", "10");
    }

    private Intent logOut(boolean sessionTimeout) throws Exception {
        ILogoutManager logout = Managers.get(ILogoutManager.class);
        if (sessionTimeout) {
            logout.logoutToLogin();
        } else {
            logout.logout();
        }
        assertFalse(Managers.get(IProfileSource.class).isLoggedIn());
        assertNull(Managers.get(IConnectApi.class).getCachedToken().getAccessToken());
        IConsumerApi consumerApi = Managers.get(IConsumerApi.class);
        assertTrue(consumerApi.getAccessToken() == null || consumerApi.getAccessToken().getAccessToken() == null);
        assertTrue(app.getSystemService(ShortcutManager.class).getDynamicShortcuts().isEmpty());
        assertFalse(Managers.get(IRewardsManager.class).hasBrowseReward("http://news.partner.test"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return next;
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToSplash() throws Exception {
        assertFalse(logOut(false).hasExtra(LoginActivity.extraFromSessionTimeout));
    }

    @Test
    public void sessionTimeoutTellsSplashToShowLogin() throws Exception {
        assertTrue(logOut(true).getBooleanExtra(LoginActivity.extraFromSessionTimeout, false));
    }
}
