/*
 * Carries the list of mission ads from a server reply, which arrives under the JSON key maps, and
 * returns it from getDetails.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class MissionAdsResponse extends BaseResponse<List<MissionAd>> {
    @SerializedName(value = "maps")
    private List<MissionAd> missionAds;

    @Override
    public List<MissionAd> getDetails() {
        // Null when the reply has no maps key, since nothing else assigns this field.
        return missionAds;
    }

    @Override
    public String toString() {
        return "MissionAdsResponse{" +
                "missionAds=" + missionAds +
                '}';
    }
}
