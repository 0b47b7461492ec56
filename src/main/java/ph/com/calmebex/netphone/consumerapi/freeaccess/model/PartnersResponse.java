/*
 * Wraps a list of Partner entries as a BaseResponse payload, returned directly by getDetails, so
 * callers get the stored list itself.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.model;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class PartnersResponse extends BaseResponse<List<Partner>> {

    private List<Partner> partners;

    @Override
    public List<Partner> getDetails() {
        return partners;
    }

    @Override
    public String toString() {
        return "PartnersResponse{" +
                "status='" + status + '\'' +
                ", partners=" + partners +
                '}';
    }
}
