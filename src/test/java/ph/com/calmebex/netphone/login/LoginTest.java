package ph.com.calmebex.netphone.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ph.com.calmebex.netphone.AppStart;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.login.interfaces.ILoginContainer;
import ph.com.calmebex.netphone.termsandconditions.TermsAndConditionsActivity;
import stubserver.StubServer;

/** The sign-in gate: Login and Register open the sign-in page in a Custom Tab, Terms its screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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

    private static Activity login() {
        return AppStart.next(AppStart.launch(AppStart.launcher()));
    }

    @Test
    public void loginAndRegisterOpenSignInPageInCustomTab() {
        Activity login = login();
        AppStart.click(login.findViewById(R.id.loginButton));
        Intent tab = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        assertTrue(tab.getDataString(), tab.getDataString().contains("/oauth2/authorize?response_type=code&client_id=local-sso-key"));

        AppStart.click(login.findViewById(R.id.registerButton));
        assertEquals("1", shadowOf(login).getNextStartedActivity().getData().getQueryParameter("register"));
    }

    @Test
    public void termsOpensTermsAndConditions() {
        Activity login = login();
        AppStart.click(login.findViewById(R.id.btnTermsAndConditions));
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity.class.getName(), terms.getComponent().getClassName());
        AppStart.launch(terms);
    }

    @Test
    public void sessionTimeoutShowsDialog() {
        Activity login = AppStart.launch(new Intent(AppStart.launcher())
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(ILoginContainer.extraFromSessionTimeout, true));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppStart.texts(login).contains(login.getString(R.string.ERSInternalErrorDialogTitle)));
    }
}
