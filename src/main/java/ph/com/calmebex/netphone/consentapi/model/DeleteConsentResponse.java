/*
 * Envelope whose data Gson reads as a Message.
 */
package ph.com.calmebex.netphone.consentapi.model;

import ph.com.calmebex.netphone.consentapi.base.BaseConsentApiResponse;

public class DeleteConsentResponse extends BaseConsentApiResponse<Message> {
}
