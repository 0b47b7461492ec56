package ph.com.calmebex.netphone.consumerapi.shop.model;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class RewardsResponse extends BaseResponse<List<Rewards>> {

    public RewardsResponse() {
    }

    /**
     * Filled from the JSON key rewards. getDetails returns null when that key is missing.
     */
    private List<Rewards> rewards;

    @Override
    public List<Rewards> getDetails() {
        return rewards;
    }

    @Override
    public String toString() {
        return "RewardsResponse{" +
                "rewards=" + rewards +
                '}';
    }
}
