/*
 * Envelope whose data Gson reads as a PrivacyPolicy; every privacy policy fetch uses it.
 */
package ph.com.calmebex.netphone.consentapi.model;

import ph.com.calmebex.netphone.consentapi.base.BaseConsentApiResponse;

public class GetPrivacyPolicyResponse extends BaseConsentApiResponse<PrivacyPolicy> { }
