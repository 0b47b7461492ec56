/*
 * Wraps a server reply whose missions list holds accomplished missions and hands that list out
 * through BaseResponse's getDetails.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.model;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class AccomplishedMissionsResponse extends BaseResponse<List<AccomplishedMission>> {
    private List<AccomplishedMission> missions;

    public AccomplishedMissionsResponse() {
    }

    @Override
    public List<AccomplishedMission> getDetails() {
        // Returns the list as deserialized; it is null when the reply had no missions key.
        return missions;
    }

    @Override
    public String toString() {
        return "AccomplishedMissionsResponse{" +
                "missions=" + missions +
                '}';
    }
}
