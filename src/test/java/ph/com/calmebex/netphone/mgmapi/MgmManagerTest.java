package ph.com.calmebex.netphone.mgmapi;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.calmebex.netphone.Managers;
import stubserver.StubServer;

/** The new-referral badge, for a MEMBER referral (managers-data.json: 2026-06-01) newer than "last seen". */
@RunWith(RobolectricTestRunner.class)
public class MgmManagerTest {
    private static final String LAST_SEEN = MgmManager.class.getPackage() + ".MGM_PREFERENCES_LAST_SEEN";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/managers-data.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private List<Boolean> badge(String lastSeen) throws Exception {
        server.reset();
        // fetches run on the calling thread, so the manager has checked the history it fetches when it is made
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            Managers.signIn("1000001", "639170000001");
            SharedPreferences preferences = Managers.get(SharedPreferences.class);
            preferences.edit().putString(LAST_SEEN, lastSeen).commit();
            List<Boolean> badge = Collections.synchronizedList(new ArrayList<>());
            Managers.get(IMgmManager.class).getNewUpdatesObservable().subscribe(badge::add);
            return badge;
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void referralSinceLastSeenShowsTheBadgeUntilMarkedSeen() throws Exception {
        List<Boolean> badge = badge("2026-01-01 09:00:00 AM");
        assertEquals(true, badge.get(badge.size() - 1));

        Managers.get(IMgmManager.class).markLastSeen();
        assertEquals(false, badge.get(badge.size() - 1));
    }

    @Test
    public void referralSeenBeforeShowsNoBadge() throws Exception {
        List<Boolean> badge = badge("2026-06-01 10:00:00 AM");
        assertEquals(List.of(false), badge);
    }
}
