package ph.com.calmebex.netphone.mgmapi;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        Managers.signIn("1000001", "639170000001");
        SharedPreferences preferences = Managers.get(SharedPreferences.class);
        preferences.edit().putString(LAST_SEEN, lastSeen).commit();
        List<Boolean> badge = Collections.synchronizedList(new ArrayList<>());
        Managers.get(IMgmManager.class).getNewUpdatesObservable().subscribe(badge::add);
        // the manager fetched the history when it was made; a fetch of ours is seen after it has checked
        IMgmApi mgmApi = Managers.get(IMgmApi.class);
        List<Object> histories = Collections.synchronizedList(new ArrayList<>());
        mgmApi.getReferrals().subscribe(histories::add);
        mgmApi.fetchReferrals("1000001");
        Managers.await(() -> !histories.isEmpty());
        return badge;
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
