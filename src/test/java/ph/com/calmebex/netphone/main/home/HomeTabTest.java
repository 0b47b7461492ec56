package ph.com.calmebex.netphone.main.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.calmebex.netphone.main.TabsTestApp.*;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventRequest;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.main.home.surveybanner.SurveyBannerPresenter;
import ph.com.calmebex.netphone.main.home.surveybanner.SurveyBannerView;

/** The Home tab of MainActivity against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void startServers() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stopServers() {
        stopServer();
    }

    private static int count(MainActivity a, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Ana (GLOBE, 500 points, on the F2P whitelist): partners, missions, banners, points; no subscription card. */
    @Test
    public void homeShowsPartnersMissionsBannersAndPoints() throws Exception {
        stub.reset();
        signIn("1000001");
        MainActivity a = open(0);
        waitFor(() -> count(a, R.id.grid_recycler_view) == 2 && count(a, R.id.recycler_view) == 3
                && "500".contentEquals(((TextView) a.findViewById(R.id.text_view_points)).getText()));
        // the LAUNCH mission is left out while its app is not installed; its download stays
        assertTrue(shown(a.findViewById(R.id.paymaya_banner_view)));
        waitFor(() -> ((ViewPager) a.findViewById(R.id.viewPagerBanners)).getAdapter().getCount() == 2);
        assertTrue(shown(a.findViewById(R.id.image)));
        assertFalse(shown(a.findViewById(R.id.subscription_view)));
        assertFalse(shown(a.findViewById(R.id.text_view_view_free_access)));
    }

    /** Ben (SMART, not whitelisted): the subscription card shows, the F2P banner does not. */
    @Test
    public void smartUserSeesSubscriptionCardWithoutPromoBanner() throws Exception {
        stub.reset();
        signIn("2000002");
        MainActivity a = open(0);
        waitFor(() -> shown(a.findViewById(R.id.subscription_view)) && count(a, R.id.grid_recycler_view) == 2);
        assertFalse(shown(a.findViewById(R.id.paymaya_banner_view)));
        assertFalse(shown(a.findViewById(R.id.error_screen_subscription)));
    }

    /** A user just registered through sign-in has no brand: Home opens with its partners, without the subscription card. */
    @Test
    public void newUserWithoutBrandOpensHome() throws Exception {
        stub.reset();
        signIn("639170000077");
        assertNull(profileSource().getCachedProfile().getBrand());
        MainActivity a = open(0);
        waitFor(() -> count(a, R.id.grid_recycler_view) == 2);
        assertFalse(shown(a.findViewById(R.id.subscription_view)));
    }

    /** A mission done elsewhere leaves the list after a pull to refresh. */
    @Test
    public void pullToRefreshReadsMissionsAgain() throws Exception {
        stub.reset();
        signIn("1000001");
        MainActivity a = open(0);
        View missions = a.findViewById(R.id.recycler_view);
        waitFor(() -> text(missions, "Visit") != null);
        IConsumerApi api = consumerApi();
        HashMap<String, String> source = new HashMap<>();
        source.put("WEB", "http://news.partner.test");
        api.postUserEvent("1000001", api.getAccessToken().getAccessToken(),
                new UserEventRequest("BROWSE", new HashMap<>(), source, null)).blockingFirst();
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> text(missions, "Visit") == null && count(a, R.id.recycler_view) == 3 && !swipe.isRefreshing());
    }

    /** The survey banner opens the survey screen with the survey's hash: Cancel shows no error, Done the thanks dialog. */
    @Test
    public void surveyBannerOpensTheSurveyAndDoneShowsThanks() throws Exception {
        stub.reset();
        signIn("1000001");
        MainActivity a = open(0);
        SurveyBannerView banner = find(a.findViewById(android.R.id.content), SurveyBannerView.class, v -> true);
        // the banner opens the survey once its presenter has the survey's config (the stand-in serves no picture)
        Field presenter = SurveyBannerView.class.getDeclaredField("presenter");
        Field surveyUrl = SurveyBannerPresenter.class.getDeclaredField("surveyUrl");
        presenter.setAccessible(true);
        surveyUrl.setAccessible(true);
        Object p = presenter.get(banner);
        waitFor(() -> {
            try {
                return surveyUrl.get(p) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        banner.performClick();
        answerSurvey(a, shadowOf(a).getNextStartedActivity(), "s2026q4", "Cancel");
        assertNull(dialog(a.getString(R.string.survey_error_title)));
        banner.performClick();
        answerSurvey(a, shadowOf(a).getNextStartedActivity(), "s2026q4", "Done");
        assertNotNull(dialog(a.getString(R.string.survey_success_title)));
    }
}
