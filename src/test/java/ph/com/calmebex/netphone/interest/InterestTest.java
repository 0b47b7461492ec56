package ph.com.calmebex.netphone.interest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.calmebex.netphone.AppStart;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.MainActivity;
import stubserver.StubServer;

/** Onboarding after the first sign-in: pick interests, save them, go on to Main. */
@RunWith(RobolectricTestRunner.class)
public class InterestTest {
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

    @Test
    public void pickedInterestsAreSavedThenMainOpens() throws Exception {
        Activity interests = AppStart.next(AppStart.signIn("ben", false));
        RecyclerView list = interests.findViewById(R.id.interests_rv);
        AppStart.click(list.getChildAt(0));
        AppStart.click(list.getChildAt(2));
        AppStart.idle(500);
        AppStart.click(interests.findViewById(R.id.submit_btn));

        Intent main = AppStart.started(interests, 10000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        AppStart.idle(1000);
        // saved: the next start goes straight to Main
        Intent next = AppStart.started(AppStart.launch(AppStart.launcher()), 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
