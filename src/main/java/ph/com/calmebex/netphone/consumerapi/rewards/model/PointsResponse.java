/*
 * Reads a points count and its updated_at timestamp from a reply and turns them into a Points
 * value.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.model;

import com.google.gson.annotations.SerializedName;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class PointsResponse extends BaseResponse<Points> {
    private int points;
    @SerializedName(value = "updated_at")
    private String timestamp;

    public PointsResponse() {
    }

    @Override
    public Points getDetails() {
        // Builds a new Points on each call; without a points key Gson leaves the int at 0, so a
        // missing count comes out as 0, not null.
        return new Points(points, timestamp);
    }
}
