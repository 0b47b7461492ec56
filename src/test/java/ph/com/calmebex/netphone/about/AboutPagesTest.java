package ph.com.calmebex.netphone.about;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.faqs.FaqsActivity;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.privacy.PrivacyActivity;
import ph.com.calmebex.netphone.termsandconditions.TermsAndConditionsActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ph.com.calmebex.netphone.myprofile.SidePages.await;
import static ph.com.calmebex.netphone.myprofile.SidePages.launch;
import static ph.com.calmebex.netphone.myprofile.SidePages.open;
import static ph.com.calmebex.netphone.myprofile.SidePages.signIn;
import static ph.com.calmebex.netphone.myprofile.SidePages.started;

/** About, its Terms and Privacy pages, and the FAQs. */
@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

    private static StubServer stub;

    @BeforeClass
    public static void startServers() throws Exception {
        stub = StubServer.start();
    }

    @AfterClass
    public static void stopServers() {
        stub.stop();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheTerms() {
        AboutActivity about = open(AboutActivity.class, MainActivity::showAbout).get();
        assertTrue(((TextView) about.findViewById(R.id.text_app_version)).getText().toString().contains("2.16.0"));
        about.findViewById(R.id.button_terms_and_conditions).performClick();
        launch(TermsAndConditionsActivity.class, started(about));
    }

    @Test
    public void faqsShowTheirSectionsAndQuestions() {
        FaqsActivity faqs = open(FaqsActivity.class, MainActivity::showFaqs).get();
        RecyclerView sections = faqs.findViewById(R.id.faqs_recycler_view);
        await(() -> sections.getAdapter().getItemCount() == 5);
        sections.measure(0, 0);
        sections.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder first = sections.findViewHolderForAdapterPosition(0);
        assertEquals("About netphone", ((TextView) first.itemView.findViewById(R.id.text_view_section_title)).getText().toString());
        assertEquals(2, ((RecyclerView) first.itemView.findViewById(R.id.recycler_view_contents)).getAdapter().getItemCount());
    }

    @Test
    public void privacyConsentIsSavedAndReadBack() throws Exception {
        signIn("1000001");
        AboutActivity about = open(AboutActivity.class, MainActivity::showAbout).get();
        about.findViewById(R.id.button_privacy).performClick();
        PrivacyActivity privacy = launch(PrivacyActivity.class, started(about)).get();
        CheckBox advertising = privacy.findViewById(R.id.privacy_advertising_checkbox);
        CheckBox profiling = privacy.findViewById(R.id.privacy_profiling_checkbox);
        await(advertising::isChecked);
        assertTrue(!profiling.isChecked());
        profiling.performClick();
        privacy.findViewById(R.id.privacy_update_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        PrivacyActivity again = launch(PrivacyActivity.class, privacy.getIntent()).get();
        CheckBox profilingAgain = again.findViewById(R.id.privacy_profiling_checkbox);
        await(profilingAgain::isChecked);
        assertTrue(((CheckBox) again.findViewById(R.id.privacy_advertising_checkbox)).isChecked());
    }
}
