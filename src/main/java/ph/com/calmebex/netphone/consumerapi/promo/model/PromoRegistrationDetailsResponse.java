/*
 * Wraps the registration details reply; Gson fills details from the details JSON key, so the same
 * type that is posted as a registration body is what a details fetch returns.
 */
package ph.com.calmebex.netphone.consumerapi.promo.model;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class PromoRegistrationDetailsResponse extends BaseResponse<PromoRegistrationRequest> {

    private PromoRegistrationRequest details;

    @Override
    public PromoRegistrationRequest getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "PromoRegistrationDetailsResponse{" +
                "details=" + details +
                '}';
    }
}
