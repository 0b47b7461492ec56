package ph.com.calmebex.netphone.myactivity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.MainActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static ph.com.calmebex.netphone.myprofile.SidePages.await;
import static ph.com.calmebex.netphone.myprofile.SidePages.open;
import static ph.com.calmebex.netphone.myprofile.SidePages.signIn;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private static StubServer stub;

    /** The seed data, with a history for Ana: a mission done, a referral, a purchase at 12:30:00 and raffle entries. */
    @BeforeClass
    public static void startServers() throws Exception {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(
                new File("stubs/server/seed-data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject ana = seed.getAsJsonArray("users").get(0).getAsJsonObject();
        ana.add("done", new JsonParser().parse("[{\"mission\": \"LAUNCH||com.partner.news\", \"company\": \"Partner News\","
                + " \"icon\": null, \"action\": \"Open\", \"event\": \"LAUNCH\", \"description\": \"Open the news app\","
                + " \"reward\": \"20\", \"txn_date\": \"2026-12-02 09:00:00\", \"status\": \"SUCCESS\"}]"));
        ana.add("referrals", new JsonParser().parse("[{\"datetime\": \"2026-12-03 10:00:00 AM\", \"points\": 100,"
                + " \"type\": \"MEMBER\", \"icon\": null}]"));
        ana.add("purchases", new JsonParser().parse("[{\"request_id\": \"r1\", \"name\": \"100 MB\", \"amount\": 100,"
                + " \"description\": \"100 MB data for Globe\", \"payment\": \"POINTS\", \"icon\": null, \"brand\": \"GLOBE\","
                + " \"category\": \"Data and load\", \"recredit\": 0, \"provider_ref_no\": \"A1B2C3\", \"txn_date\": \"2026-12-04\","
                + " \"txn_time\": \"12:30:00\", \"status\": \"SUCCESS\", \"mb\": 100}]"));
        ana.add("promo_HOLIDAYRAFFLE", new JsonParser().parse("{\"details\": {}, \"total_entries\": 3,"
                + " \"last_update\": \"2026-12-05 12:00:00\"}"));
        File data = File.createTempFile("seed-history", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        stub = StubServer.start(data.getPath());
    }

    @AfterClass
    public static void stopServers() {
        stub.stop();
    }

    @Test
    public void missionsHistoryShowsMissionsDoneAndReferrals() throws Exception {
        signIn("1000001");
        MyActivityActivity page = open(MyActivityActivity.class, MainActivity::showMyActivity).get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void purchasesHistoryShowsPurchases() throws Exception {
        signIn("1000001");
        MyActivityActivity page = open(MyActivityActivity.class, MainActivity::showMyPurchases).get();
        RecyclerView list = page.findViewById(R.id.transactions_history_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** The purchase made at 12:30:00 shows as past noon. */
    @Test
    public void purchaseAtHalfPastNoonShowsPm() throws Exception {
        signIn("1000001");
        MyActivityActivity page = open(MyActivityActivity.class, MainActivity::showMyPurchases).get();
        RecyclerView list = page.findViewById(R.id.transactions_history_recyclerview);
        await(() -> list.getChildCount() == 1);
        TextView date = list.getChildAt(0).findViewById(R.id.reward_date);
        assertEquals("December 04, 2026 12:30PM", date.getText().toString());
    }

    @Test
    public void raffleEntriesTabShowsTheEntries() throws Exception {
        signIn("1000001");
        // io() work on the calling thread: the presenter's subscription to the entries is then in
        // place before its request answers, however loaded the machine is
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        try {
            MyActivityActivity page = open(MyActivityActivity.class, MainActivity::showMyActivity).get();
            android.support.v4.view.ViewPager pager = page.findViewById(R.id.view_pager);
            await(() -> pager.getAdapter().getCount() == 3);
            pager.setCurrentItem(2);
            await(() -> page.findViewById(R.id.raffle_entries_count) != null
                    && ((TextView) page.findViewById(R.id.raffle_entries_count)).getText().toString().contains("3"));
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
