/*
 * Response model whose payload is the history list of Referral entries. getDetails returns that
 * same list, or null when the server sent none.
 */
package ph.com.calmebex.netphone.mgmapi.model;

import java.util.List;

import ph.com.calmebex.netphone.mgmapi.base.BaseResponse;

public class ReferralHistoryResponse extends BaseResponse<List<Referral>> {

    private List<Referral> history;
    public ReferralHistoryResponse() {
    }

    public List<Referral> getDetails() {
        return this.history;
    }

    public String toString() {
        return "ReferralHistoryResponse{history=" + this.history + '}';
    }
}
