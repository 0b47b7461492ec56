package ph.com.calmebex.netphone.voyagerads;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selvarex.addisplay.common.data.request.service.RequestService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.referral.ReferralActivity;
import stubserver.StubServer;
import stubserver.collect.CollectServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.calmebex.netphone.myprofile.SidePages.open;
import static ph.com.calmebex.netphone.myprofile.SidePages.signIn;

@RunWith(RobolectricTestRunner.class)
public class VoyagerAdsTest {

    private static StubServer stub;

    @BeforeClass
    public static void startServers() throws Exception {
        stub = StubServer.start();
    }

    @AfterClass
    public static void stopServers() {
        stub.stop();
    }

    /** Started in the test's sandbox: its TLS provider must be the one the ad requests use. */
    @Before
    public void startAdServer() throws Exception {
        CollectServer.start();
    }

    @After
    public void stopAdServer() {
        CollectServer.stop();
    }

    /** Runs the ad requests (ad, then image) that the page's ad units started. */
    private static void runAdRequests() {
        Intent request;
        while ((request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (request.getComponent().getClassName().equals(RequestService.class.getName())) {
                Robolectric.buildIntentService(RequestService.class, request).create().handleIntent();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void referralAdUnitOpensItsAdAfterTheConfirmAndCloses() throws Exception {
        signIn("1000001");
        ReferralActivity page = open(ReferralActivity.class, MainActivity::showSideMgm).get();
        runAdRequests();
        VoyagerAdsView ad = page.findViewById(R.id.adview_refer);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.closeButton).getVisibility());

        ad.findViewById(R.id.blockingView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction())) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(opened.getDataString().endsWith("/click"));

        ad.findViewById(R.id.closeButton).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }
}
