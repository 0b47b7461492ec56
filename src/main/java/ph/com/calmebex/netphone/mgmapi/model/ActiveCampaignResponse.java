/*
 * Response model whose payload is a single Campaign that Gson reads from the campaign key.
 * getDetails returns it unchanged, and it is null when the key is absent.
 */
package ph.com.calmebex.netphone.mgmapi.model;

import ph.com.calmebex.netphone.mgmapi.base.BaseResponse;

public class ActiveCampaignResponse extends BaseResponse<Campaign> {
    private Campaign campaign;

    public ActiveCampaignResponse() {
    }

    public Campaign getDetails() {
        return this.campaign;
    }

    public String toString() {
        return "ActiveCampaignResponse{status='" + this.getStatus() + '\'' + ", campaign=" + this.campaign + '}';
    }
}
