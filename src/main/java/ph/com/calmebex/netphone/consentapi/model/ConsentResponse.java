/*
 * Fixes the envelope's data type to Consent so Gson can read it.
 */
package ph.com.calmebex.netphone.consentapi.model;

import ph.com.calmebex.netphone.consentapi.base.BaseConsentApiResponse;

public class ConsentResponse extends BaseConsentApiResponse<Consent> {
}
