/*
 * Decodes a promos reply whose promo key holds a single Promo, which getDetails returns as is.
 */
package ph.com.calmebex.netphone.consumerapi.promo.model;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class PromoResponse extends BaseResponse<Promo> {

    private Promo promo;

    @Override
    public Promo getDetails() {
        return promo;
    }

    @Override
    public String toString() {
        return "PromoResponse{" +
                "promo=" + promo +
                '}';
    }
}
