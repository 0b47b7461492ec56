package ph.com.calmebex.netphone.consentapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

import ph.com.calmebex.netphone.consentapi.base.BaseConsentApiError;
import ph.com.calmebex.netphone.consentapi.model.PrivacyPolicy;
import ph.com.calmebex.netphone.consumerapi.ApiTestBase;

/** The privacy policy and the user's consent. */
public class ConsentApiTest extends ApiTestBase {

    @Test
    public void privacyPolicyShowsTheConsentGiven() throws Exception {
        IConsentApi api = provided(IConsentApi.class);
        TestObserver<PrivacyPolicy> policy = api.getPrivacyPolicy().test();
        api.fetchPrivacyPolicy("639170000001");
        PrivacyPolicy before = last(policy);
        api.updateConsent("639170000001", false, true, false, false, true).blockingFirst();
        api.fetchPrivacyPolicy("639170000001");

        assertEquals("3", before.getPolicyVersion());
        assertEquals("2", before.getAcceptedPolicyVersion());
        assertTrue(before.getConsent().getAdvertising().isEnabled());
        assertEquals("3", last(policy).getAcceptedPolicyVersion());
        assertFalse(last(policy).getConsent().getAdvertising().isEnabled());
        assertTrue(last(policy).getConsent().getThirdPartyAdvertising().isEnabled());
        assertEquals("Profiling", last(policy).getConsent().getProfiling().getName());
    }

    @Test
    public void userWithoutConsentGetsRecordNotFound() throws Exception {
        IConsentApi api = provided(IConsentApi.class);
        TestObserver<BaseConsentApiError> errors = api.getResponseErrors().test();
        api.fetchPrivacyPolicy("639180000002");

        assertEquals("RecordNotFound", last(errors).getType());
    }
}
