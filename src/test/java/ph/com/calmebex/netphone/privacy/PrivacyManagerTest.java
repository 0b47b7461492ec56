package ph.com.calmebex.netphone.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.calmebex.netphone.Managers;
import ph.com.calmebex.netphone.consentapi.model.ConsentDetail;
import ph.com.calmebex.netphone.consentapi.model.GetConsentDetails;
import ph.com.calmebex.netphone.consentapi.model.PrivacyPolicy;
import stubserver.StubServer;

/** The consent dialog is asked for until the accepted policy version (seed: 2) is the current one (3). */
@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {
    private static StubServer server;
    private IPrivacyManager privacy;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
    }

    private boolean stateAfterRefresh(String ssoId, String min) throws Exception {
        Managers.signIn(ssoId, min);
        privacy = Managers.get(IPrivacyManager.class);
        privacy.refreshConsent();
        Managers.await(() -> privacy.getStateSubject().hasValue());
        return privacy.getStateSubject().getValue();
    }

    private static PrivacyPolicy choice(String version, boolean profiling) {
        GetConsentDetails consent = new GetConsentDetails();
        consent.setAdvertising(new ConsentDetail(true, "advertising", ""));
        consent.setProfiling(new ConsentDetail(profiling, "profiling", ""));
        consent.setProfileSharing(new ConsentDetail(false, "profileSharing", ""));
        consent.setCreditScoring(new ConsentDetail(false, "creditScoring", ""));
        consent.setThirdPartyAdvertising(new ConsentDetail(false, "thirdPartyAdvertising", ""));
        return new PrivacyPolicy("639170000001", "policy", version, null, consent);
    }

    @Test
    public void olderAcceptedVersionAsksUntilTheChoiceIsSent() throws Exception {
        assertTrue(stateAfterRefresh("1000001", "639170000001"));

        privacy.updateConsent(choice("3", true));
        Managers.await(() -> !privacy.getStateSubject().getValue());
        assertEquals("3", privacy.getPolicy().getAcceptedPolicyVersion());
        assertTrue(privacy.getPolicy().getConsent().getProfiling().isEnabled());
    }

    @Test
    public void savedChoiceForTheNewVersionIsResent() throws Exception {
        Managers.signIn("1000001", "639170000001");
        Managers.get(IPrivacyManager.class).savePolicy(choice("3", true));

        assertFalse(stateAfterRefresh("1000001", "639170000001"));
        Managers.await(() -> privacy.getPolicy() != null && "3".equals(privacy.getPolicy().getAcceptedPolicyVersion()));
        assertTrue(privacy.getPolicy().getConsent().getProfiling().isEnabled());
    }

    @Test
    public void savedChoiceForAnOlderVersionIsDroppedAndAsks() throws Exception {
        Managers.signIn("1000001", "639170000001");
        Managers.get(IPrivacyManager.class).savePolicy(choice("2", true));

        assertTrue(stateAfterRefresh("1000001", "639170000001"));
        assertEquals("2", privacy.getPolicy().getAcceptedPolicyVersion());
    }

    @Test
    public void noConsentRecordAsks() throws Exception {
        assertTrue(stateAfterRefresh("2000002", "639180000002"));
    }
}
