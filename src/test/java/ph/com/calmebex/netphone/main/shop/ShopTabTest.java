package ph.com.calmebex.netphone.main.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.calmebex.netphone.main.TabsTestApp.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemDialog;
import ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemSuccessDialog;
import ph.com.calmebex.netphone.myactivity.MyActivityActivity;

/** The Shop tab of MainActivity: rewards by brand and the redeem checks, against the stand-in servers (a tall screen, so every reward row is laid out above the banner). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShopTabTest {

    @BeforeClass
    public static void startServers() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stopServers() {
        stopServer();
    }

    private static MainActivity shop(String user) throws Exception {
        stub.reset();
        signIn(user);
        return open(3);
    }

    /** Taps the reward described so; returns the dialog it brings up. */
    private static Dialog tap(MainActivity a, String description) {
        waitFor(() -> text(a.findViewById(R.id.viewPager), description) != null);
        View row = text(a.findViewById(R.id.viewPager), description);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Dialog before = ShadowDialog.getLatestDialog();
        row.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog proceed(Dialog redeem) {
        assertTrue(redeem instanceof ShopRedeemDialog);
        redeem.findViewById(R.id.shop_redeem_proceed).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != redeem);
        return ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog d) {
        return ((TextView) d.findViewById(R.id.title)).getText().toString();
    }

    private static String string(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** Ana (GLOBE, 500 points) redeems Globe data: the success dialog links to her purchase history. */
    @Test
    public void redeemShowsSuccessAndLinksToPurchases() throws Exception {
        Dialog success = proceed(tap(shop("1000001"), "100 MB data for Globe"));
        assertTrue(success instanceof ShopRedeemSuccessDialog);
        success.findViewById(R.id.shop_redeem_success_check_transaction).performClick();
        idle();
        Intent history = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyActivityActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra(ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer.EXTRA_LANDING_TAB_KEY, 0));
    }

    @Test
    public void redeemIsRefusedForAnotherBrandOrNoStock() throws Exception {
        MainActivity a = shop("1000001");
        assertEquals(string(R.string.shop_wrong_brand_title), title(tap(a, "100 MB data for Smart")));
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(string(R.string.shop_out_of_stock_title), title(tap(a, "Steam wallet code")));
    }

    /** Ben (SMART) has 40 points. */
    @Test
    public void redeemIsRefusedForTooFewPoints() throws Exception {
        assertEquals(string(R.string.shop_not_enough_points_title), title(proceed(tap(shop("2000002"), "100 MB data for Smart"))));
    }

    /** A newly registered user has no name yet. */
    @Test
    public void redeemIsRefusedForAnIncompleteProfile() throws Exception {
        assertEquals(string(R.string.shop_complete_profile_title), title(tap(shop("639990000003"), "100 MB data for Globe")));
    }
}
