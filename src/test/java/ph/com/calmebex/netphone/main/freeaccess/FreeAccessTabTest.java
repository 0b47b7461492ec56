package ph.com.calmebex.netphone.main.freeaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.calmebex.netphone.main.TabsTestApp.*;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.utils.FreeAppUtility;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.main.applink.AppLinkActivity;
import ph.com.calmebex.netphone.main.launchapp.LaunchAppView;
import ph.com.calmebex.netphone.rewards.ShadowDeviceDownloads;
import stubserver.collect.CollectServer;

/** The Free access tab of MainActivity and the partner dialog it opens, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceDownloads.class)
public class FreeAccessTabTest {

    @BeforeClass
    public static void startServers() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stopServers() {
        stopServer();
        CollectServer.stop();
    }

    private static TabLayout tabs(MainActivity a) {
        return a.findViewById(R.id.tabs);
    }

    private static String tabNames(MainActivity a) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs(a).getTabCount(); i++) {
            names.append(names.length() == 0 ? "" : ",").append(tabs(a).getTabAt(i).getText());
        }
        return names.toString();
    }

    /** Opens the partner named company from the grid; returns its dialog once the options are in. */
    private static Dialog openPartner(MainActivity a, String company, String option) {
        waitFor(() -> text(a.findViewById(R.id.partners_view_pager), company) != null);
        View cell = text(a.findViewById(R.id.partners_view_pager), company);
        ((View) cell.getParent()).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LaunchAppView
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void partnersAreGroupedByCategoryAndOpenTheirDialog() throws Exception {
        stub.reset();
        signIn("1000001");
        MainActivity a = open(1);
        waitFor(() -> "All,News,Lifestyle".equals(tabNames(a)));
        Dialog d = openPartner(a, "Partner News", "Visit website");
        assertTrue(d.isShowing());
        assertNotNull(text(d.getWindow().getDecorView(), "Download Partner News"));
    }

    /** Visit website with its points: the in-app browser opens, the server records the reward, Recents appears. */
    @Test
    public void visitWebsiteClaimsItsRewardAndAddsRecents() throws Exception {
        stub.reset();
        signIn("1000001");
        MainActivity a = open(1);
        Dialog d = openPartner(a, "Partner News", "Visit website");
        View root = d.getWindow().getDecorView();
        text(root, "Visit website").performClick();
        waitFor(() -> shown(root.findViewById(R.id.lai_mb_reward)));
        root.findViewById(R.id.lai_mb_reward).performClick();
        root.findViewById(R.id.lai_proceed_button).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://news.partner.test", next.getStringExtra("free_access_url"));
        // the browser claims the queued reward when it closes
        org.robolectric.Robolectric.buildActivity(AppLinkActivity.class, next).setup().destroy();
        waitFor(() -> {
            try {
                return !openMissions("1000001").contains("BROWSE");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> "All,Recents,News,Lifestyle".equals(tabNames(a)));
    }

    /** Download from the updater: the file is fetched, the installer opens for it, and installing the app claims its points. */
    @Test
    public void downloadQueuesItsRewardUntilTheAppIsInstalled() throws Exception {
        stub.reset();
        CollectServer.start(); // here, once the app's TLS provider is in place (as GlimpseTest does)
        signIn("1000001");
        MainActivity a = open(1);
        Dialog d = openPartner(a, "Partner News", "Download Partner News");
        View root = d.getWindow().getDecorView();
        text(root, "Download Partner News").performClick();
        waitFor(() -> shown(root.findViewById(R.id.lai_mb_reward)));
        root.findViewById(R.id.lai_mb_reward).performClick();
        root.findViewById(R.id.lai_proceed_button).performClick();
        idle();
        DownloadManager downloads = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("https://updater-dl.example/apk/com.partner.news.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // the download finished: DownloadCompleteReceiver opens the installer for the downloaded file
        Intent install = shadowOf(a()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content://downloads/all_downloads/0", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(openMissions("1000001").contains("DOWNLOADFRUPDATER"));
        shadowOf(a().getPackageManager()).setPackagesForUid(10123, "com.partner.news");
        a().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.partner.news"))
                .putExtra(Intent.EXTRA_UID, 10123));
        waitFor(() -> {
            try {
                return !openMissions("1000001").contains("DOWNLOADFRUPDATER");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A finished download from a host other than the updater's opens no installer. */
    @Test
    public void downloadFromAnotherHostInstallsNothing() throws Exception {
        CollectServer.start();
        long id = FreeAppUtility.downloadFromUpdater(a(), "https://assets.adplatform.example/properties/1/320_50.png");
        idle();
        DownloadManager downloads = (DownloadManager) a().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, shadowOf(shadowOf(downloads).getRequest(id)).getStatus());
        assertNull(shadowOf(a()).getNextStartedActivity());
    }

    /** An installed app served over free access: launching it asks to turn free access (the VPN) on first. */
    @Test
    public void launchOverFreeAccessTurnsItOn() throws Exception {
        stub.reset();
        signIn("1000001");
        PackageInfo video = new PackageInfo();
        video.packageName = "com.partner.video";
        shadowOf(a().getPackageManager()).installPackage(video);
        MainActivity a = open(1);
        Dialog d = openPartner(a, "Partner Video", "Launch the Partner Video app");
        View root = d.getWindow().getDecorView();
        text(root, "Launch the Partner Video app").performClick();
        root.findViewById(R.id.lai_proceed_button).performClick();
        idle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertFalse(info instanceof LaunchAppView);
        info.findViewById(R.id.button).performClick();
        idle();
        Intent consent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertNotNull(consent);
    }

    private static android.app.Application a() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
