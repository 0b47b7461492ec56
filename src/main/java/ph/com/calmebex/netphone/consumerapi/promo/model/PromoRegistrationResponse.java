/*
 * Decodes a registration reply whose result and entries sit at the top level of the JSON;
 * getDetails wraps them in a new PromoRegistration on each call, with entries 0 when the key is
 * absent.
 */
package ph.com.calmebex.netphone.consumerapi.promo.model;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class PromoRegistrationResponse extends BaseResponse<PromoRegistration> {

    private String result;
    private int entries;

    @Override
    public PromoRegistration getDetails() {
        return new PromoRegistration(result, entries);
    }

    @Override
    public String toString() {
        return "PromoRegistrationResponse{" +
                "result='" + result + '\'' +
                ", entries=" + entries +
                '}';
    }
}
