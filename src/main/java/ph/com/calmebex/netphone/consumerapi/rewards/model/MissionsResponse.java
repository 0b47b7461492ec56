/*
 * Wraps a server reply carrying a missions list and returns it through BaseResponse's getDetails.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.model;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class MissionsResponse extends BaseResponse<List<Mission>> {
    private List<Mission> missions;

    public MissionsResponse() {
    }

    @Override
    public List<Mission> getDetails() {
        // Returns the deserialized list as is; it is null if the reply lacked a missions key.
        return missions;
    }

    @Override
    public String toString() {
        return "MissionsResponse{" +
                "missions=" + missions +
                '}';
    }
}
