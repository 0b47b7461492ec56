package ph.com.calmebex.netphone.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.calmebex.netphone.Managers;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import stubserver.StubServer;

/**
 * Reward receipts are claimed at the stand-in server (stubs/server/managers-data.json) and
 * kept or dropped by its answer: rewards 1 granted, 2 dropped, 3 kept, 0 dropped, FAILURE 4005 dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsManagerTest {
    private static StubServer server;
    private IRewardsManager rewards;
    private final List<Integer> codes = new ArrayList<>();
    private final List<RewardsReceipt> granted = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/managers-data.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
        Managers.signIn("1000001", "639170000001");
        rewards = Managers.get(IRewardsManager.class);
        rewards.observeRewardCodes().subscribe(codes::add);
        rewards.getReceiptObservable().subscribe(granted::add);
    }

    private static Mission mission(String event, String pkg) {
        return new Mission("Partner", null, "Open", event, 20, "", "", 0, "20 points", pkg, "MOBILE");
    }

    /** Queues a launch receipt for pkg and claims it; waits until the server's answer is handled. */
    private void launch(String pkg, int answers) throws Exception {
        rewards.queueLaunchReward(mission("LAUNCH", pkg), pkg, "points", "20");
        assertTrue(rewards.hasPendingLaunchReward(pkg));
        rewards.claimPendingLaunchReward(pkg);
        Managers.await(() -> codes.size() + granted.size() >= answers);
    }

    @Test
    public void queuedReceiptIsGrantedThenAClaimAgainIsDropped() throws Exception {
        launch("com.partner.news", 1);
        assertEquals(1, granted.size());
        assertEquals("LAUNCH", granted.get(0).getType());
        assertFalse(rewards.hasPendingLaunchReward("com.partner.news"));

        launch("com.partner.news", 2);
        assertEquals(List.of(2), codes);
        assertFalse(rewards.hasPendingLaunchReward("com.partner.news"));
    }

    @Test
    public void answerThreeKeepsTheReceiptAndZeroDropsIt() throws Exception {
        launch("com.partner.soon", 1);
        assertEquals(List.of(3), codes);
        assertTrue(rewards.hasPendingLaunchReward("com.partner.soon"));

        rewards.queueLaunchReward(mission("LAUNCH", "com.partner.over"), "com.partner.over", "points", "20");
        rewards.claimPendingLaunchReward("com.partner.over");
        Managers.await(() -> !rewards.hasPendingLaunchReward("com.partner.over"));
        assertEquals(0, granted.size());
    }

    @Test
    public void failure4005DropsTheReceipt() throws Exception {
        rewards.queueLaunchReward(mission("LAUNCH", "com.unknown.app"), "com.unknown.app", "points", "20");
        rewards.claimPendingLaunchReward("com.unknown.app");
        Managers.await(() -> !rewards.hasPendingLaunchReward("com.unknown.app"));
        assertTrue(codes.isEmpty() && granted.isEmpty());
    }

    @Test
    public void installedPackageClaimsItsPendingDownloadReward() throws Exception {
        rewards.queueStoreDownloadReward(mission("DOWNLOADFRSTORE", "com.partner.shop"), "com.partner.shop",
                "http://127.0.0.1:18086/apk/com.partner.shop.apk", "points", "30");
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.partner.shop";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = 10123;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setPackagesForUid(10123, "com.partner.shop");

        // handed to the receiver the manifest names for it (Robolectric, like Android 8+ at targetSdk 34,
        // delivers no implicit broadcast to manifest receivers)
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.partner.shop"))
                .putExtra(Intent.EXTRA_UID, 10123);
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(added);
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(context, added);
        Managers.await(() -> granted.size() == 1);
        assertEquals("DOWNLOADFRSTORE", granted.get(0).getType());
        assertFalse(rewards.hasStoreReward("com.partner.shop"));
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(context).getLoggedEvents();
        assertEquals("completed_mission", events.get(events.size() - 1).name);
    }
}
