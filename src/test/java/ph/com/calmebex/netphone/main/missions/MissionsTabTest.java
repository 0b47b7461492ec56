package ph.com.calmebex.netphone.main.missions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.calmebex.netphone.main.TabsTestApp.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.main.applink.AppLinkActivity;
import ph.com.calmebex.netphone.main.launchmission.LaunchMissionView;
import ph.com.calmebex.netphone.myprofile.MyProfileActivity;
import ph.com.calmebex.netphone.referral.ReferralActivity;

/** The Missions tab of MainActivity and the mission dialog it opens, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MissionsTabTest {

    @BeforeClass
    public static void startServers() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stopServers() {
        stopServer();
    }

    private static RecyclerView list(MainActivity a) {
        return a.findViewById(R.id.mission_recyclerview);
    }

    /** Taps the mission named action, picks its points and proceeds; returns the screen it started. */
    private static Intent proceed(MainActivity a, String action) {
        waitFor(() -> text(list(a), action) != null);
        View row = text(list(a), action);
        while (row.getParent() != list(a)) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LaunchMissionView
                && shown(ShadowDialog.getLatestDialog().findViewById(R.id.fb_mb_reward)));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.fb_mb_reward).performClick();
        d.findViewById(R.id.btn_proceed).performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The missions with a refer card, since the stand-in runs a referral campaign; the card opens Referral. */
    @Test
    public void missionsListEndsWithTheReferCard() throws Exception {
        stub.reset();
        signIn("1000001");
        MainActivity a = open(2);
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 5);
        assertNotNull(text(list(a), "Visit"));
        assertNotNull(text(list(a), "Install"));
        waitFor(() -> find(list(a), View.class, v -> v.getId() == R.id.viewGroupContainer) != null);
        find(list(a), View.class, v -> v.getId() == R.id.viewGroupContainer).performClick();
        idle();
        assertEquals(ReferralActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A browse mission opens its page in the in-app browser and claims its points when the page closes. */
    @Test
    public void browseMissionOpensThePageAndClaimsItsReward() throws Exception {
        stub.reset();
        signIn("1000001");
        MainActivity a = open(2);
        Intent page = proceed(a, "Visit");
        assertEquals(AppLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.partner.test", page.getStringExtra("free_access_url"));
        Robolectric.buildActivity(AppLinkActivity.class, page).setup().destroy();
        waitFor(() -> {
            try {
                return !openMissions("1000001").contains("BROWSE");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A survey mission opens the survey screen with its hash: Cancel shows no error, Done claims its points. */
    @Test
    public void surveyMissionOpensTheSurveyAndDoneClaimsItsReward() throws Exception {
        stub.reset();
        signIn("1000001");
        MainActivity a = open(2);
        answerSurvey(a, proceed(a, "Answer"), "m2026rate", "Cancel");
        assertNull(dialog(a.getString(R.string.survey_error_title)));
        answerSurvey(a, proceed(a, "Answer"), "m2026rate", "Done");
        waitFor(() -> {
            try {
                return !openMissions("1000001").contains("SURVEY");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void completeProfileMissionOpensMyProfile() throws Exception {
        stub.reset();
        signIn("1000001");
        MainActivity a = open(2);
        Intent next = proceed(a, "Complete");
        assertEquals(MyProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}
