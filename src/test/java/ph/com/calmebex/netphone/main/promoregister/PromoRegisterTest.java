package ph.com.calmebex.netphone.main.promoregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.calmebex.netphone.main.TabsTestApp.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.main.dialog.RaffleEntriesEarnedDialog;
import ph.com.calmebex.netphone.main.promoregister.custom.CustomEditText;
import ph.com.calmebex.netphone.myprofile.custom.ProfileInfoAutoCompleteField;

/** Promo registration, opened from the promo card of the start carousel, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class PromoRegisterTest {

    @BeforeClass
    public static void startServers() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stopServers() {
        stopServer();
    }

    /** Ana joins the promo from the carousel: the registration form, filled in as given. */
    private static Activity form(String mobile, String street) throws Exception {
        stub.reset();
        signIn("1000001");
        MainActivity a = open(0);
        waitFor(() -> text(a.findViewById(R.id.view_startup), "Join now") != null);
        text(a.findViewById(R.id.view_startup), "Join now").performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PromoRegisterActivity.class.getName(), next.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(PromoRegisterActivity.class, next).setup().get();
        waitFor(() -> "Update".contentEquals(((TextView) p.findViewById(R.id.promo_registration_submit_button)).getText())
                || shown(p.findViewById(R.id.promo_registration_submit_button)));
        set(p, R.id.promo_registration_name_field, "Ana Reyes");
        ((TextView) p.findViewById(R.id.promo_registration_birth_date_field)).setText("04/12/1990");
        set(p, R.id.promo_registration_street_field, street);
        set(p, R.id.promo_registration_province_field, "Metro Manila");
        set(p, R.id.promo_registration_city_field, "Quezon City");
        set(p, R.id.promo_registration_mobile_number_field, mobile);
        set(p, R.id.promo_registration_email_address_field, "ana@example.com");
        return p;
    }

    private static void set(Activity p, int field, String value) {
        android.view.View v = p.findViewById(field);
        (v instanceof CustomEditText ? ((CustomEditText) v).editText : ((ProfileInfoAutoCompleteField) v).editText).setText(value);
    }

    private static boolean error(Activity p, int field) {
        return shown(p.findViewById(field).findViewById(R.id.custom_edittext_error));
    }

    @Test
    public void registrationShowsTheRaffleEntriesEarned() throws Exception {
        Activity p = form("09171234567", "12 Mabini St");
        p.findViewById(R.id.promo_registration_submit_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RaffleEntriesEarnedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registrationIsRefusedForABadMobileNumberOrAnEmptyField() throws Exception {
        Activity p = form("0917123456", "");
        Dialog before = ShadowDialog.getLatestDialog();
        p.findViewById(R.id.promo_registration_submit_button).performClick();
        idle();
        assertTrue(error(p, R.id.promo_registration_mobile_number_field));
        assertTrue(error(p, R.id.promo_registration_street_field));
        assertFalse(error(p, R.id.promo_registration_name_field));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
