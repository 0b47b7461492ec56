/*
 * Envelope whose data Gson reads as GetConsentDetails.
 */
package ph.com.calmebex.netphone.consentapi.model;

import ph.com.calmebex.netphone.consentapi.base.BaseConsentApiResponse;

public class GetUserConsentResponse extends BaseConsentApiResponse<GetConsentDetails> { }
