package ph.com.calmebex.netphone.myprofile;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.main.MainActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The side pages' tests: a user signed in through the app's own ConnectApi and ProfileSource
 * against the stand-in servers, and a page opened with the Intent MainActivity builds for it.
 */
public final class SidePages {

    private SidePages() {
    }

    /** The app's own singletons, as the component injects them into the profile screen. */
    public static MyProfilePresenter app() {
        MyProfilePresenter p = new MyProfilePresenter();
        FreenetApplication.getApplicationComponent().inject(p);
        return p;
    }

    /** Signs user in: the sign-in page's code, then ConnectApi's token and ProfileSource's profile. */
    public static void signIn(String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfigUtil.getAccountsApiUrl()
                + "oauth2/authorize?response_type=code&client_id=" + BuildConfigUtil.getSsoKey()
                + "&redirect_uri=" + BuildConfigUtil.getSsoScheme() + "&user=" + user).openConnection();
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        c.disconnect();
        MyProfilePresenter p = app();
        p.connectApi.loginWithAuthCode(location.substring(location.indexOf("code=") + 5));
        await(() -> p.connectApi.getCachedToken().getAccessToken() != null);
        p.profileSource.refreshProfile(p.connectApi.getCachedToken().getAccessToken());
        await(() -> user.equals(p.profileSource.getCachedProfile().getSsoId()));
    }

    /** Waits (bounded) for a condition, running the main looper meanwhile. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The Intent that activity started next (it must have started one). */
    public static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        return next;
    }

    /** Opens a page the way MainActivity's container method does, and brings it up. */
    public static <T extends Activity> ActivityController<T> open(Class<T> page, Consumer<MainActivity> how) {
        bindApexService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        how.accept(main);
        return launch(page, started(main));
    }

    /** The ApexService that the pages opened last were bound to. */
    public static ApexService apex;

    /** bindService(ApexService) hands the pages the binder of a created ApexService. */
    private static ApexService bindApexService() {
        ApexService service = Robolectric.buildService(ApexService.class).create().get();
        apex = service;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ApexService.class),
                service.onBind(new Intent(app, ApexService.class)));
        return service;
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> page, Intent intent) {
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(page.getName()));
        ActivityController<T> c = Robolectric.buildActivity(page, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }
}
