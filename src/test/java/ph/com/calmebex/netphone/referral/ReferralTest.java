package ph.com.calmebex.netphone.referral;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.MainActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ph.com.calmebex.netphone.myprofile.SidePages.await;
import static ph.com.calmebex.netphone.myprofile.SidePages.open;
import static ph.com.calmebex.netphone.myprofile.SidePages.signIn;
import static ph.com.calmebex.netphone.myprofile.SidePages.started;

@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    private static StubServer stub;

    @BeforeClass
    public static void startServers() throws Exception {
        stub = StubServer.start();
    }

    @AfterClass
    public static void stopServers() {
        stub.stop();
    }

    @Before
    public void reset() throws Exception {
        stub.reset();
    }

    @Test
    public void ownCodeIsShared() throws Exception {
        signIn("1000001");
        ReferralActivity page = open(ReferralActivity.class, MainActivity::showSideMgm).get();
        TextView code = page.findViewById(R.id.text_view_code);
        await(() -> "ANA100".equals(code.getText().toString()) && page.findViewById(R.id.button_share).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.button_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        Intent share = started(page);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("ANA100"));
    }

    /** Ben, newly registered, opens the code tab (as the startup MGM card does) and submits a code. */
    private ReferralActivity submit(String friendsCode) throws Exception {
        signIn("2000002");
        ReferralActivity page = open(ReferralActivity.class, MainActivity::showReferralCodeInput).get();
        View form = page.findViewById(R.id.inputcode_submit_button);
        await(() -> form.isShown());
        ((EditText) page.findViewById(R.id.inputcode_referralcode_edittext)).setText(friendsCode);
        form.performClick();
        return page;
    }

    @Test
    public void friendsCodeEarnsItsReward() throws Exception {
        ReferralActivity page = submit("ANA100");
        await(page::isFinishing);
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        ReferralActivity page = submit("NOPE99");
        TextView error = page.findViewById(R.id.inputcode_error_textview);
        await(() -> error.getVisibility() == View.VISIBLE && page.findViewById(R.id.inputcode_submit_button).isEnabled());
        assertEquals(page.getString(R.string.inputcode_loading_progress_text), error.getText().toString());
        assertFalse(page.isFinishing());
    }
}
