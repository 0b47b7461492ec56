/*
 * Wraps a Domains object as a BaseResponse payload, read from the field name domains and returned
 * by getDetails.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.model;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class DomainsResponse extends BaseResponse<Domains> {

    private Domains domains;

    @Override
    public Domains getDetails() {
        return domains;
    }

    @Override
    public String toString() {
        return "DomainsResponse{" +
                "status='" + status + '\'' +
                ", domains=" + domains +
                '}';
    }
}
