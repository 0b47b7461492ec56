/*
 * Response model whose payload is the code string that Gson reads; a missing code makes getDetails
 * return null.
 */
package ph.com.calmebex.netphone.mgmapi.model;

import ph.com.calmebex.netphone.mgmapi.base.BaseResponse;

public class ReferralCodeResponse extends BaseResponse<String> {
    private String code;

    public ReferralCodeResponse() {
    }

    public String getDetails() {
        return this.code;
    }

    public String toString() {
        return "ReferralCodeResponse{status='" + this.getStatus() + '\'' + ", code='" + this.code + '\'' + '}';
    }
}
