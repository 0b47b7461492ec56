package ph.com.calmebex.netphone.subscriptiondetails;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.MainActivity;
import stubserver.StubServer;

import static ph.com.calmebex.netphone.myprofile.SidePages.await;
import static ph.com.calmebex.netphone.myprofile.SidePages.open;
import static ph.com.calmebex.netphone.myprofile.SidePages.signIn;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionDetailsTest {

    private static StubServer stub;

    @BeforeClass
    public static void startServers() throws Exception {
        stub = StubServer.start();
    }

    @AfterClass
    public static void stopServers() {
        stub.stop();
    }

    /** Home's "subscription details" link goes through MainActivity.showSubscriptionDetails. */
    @Test
    public void activePackagesAndAirtimeAreShownAndRefreshed() throws Exception {
        signIn("1000001");
        SubscriptionDetailsActivity page = open(SubscriptionDetailsActivity.class, MainActivity::showSubscriptionDetails).get();
        RecyclerView list = page.findViewById(R.id.subscription_details_list);
        TextView airtime = page.findViewById(R.id.subscription_details_airtime);
        await(() -> list.getAdapter().getItemCount() == 2 && airtime.getText().toString().contains("42.50"));

        airtime.setText("");
        SwipeRefreshLayout swipe = page.findViewById(R.id.subscription_details_swipe_refresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        await(() -> airtime.getText().toString().contains("42.50"));
    }
}
