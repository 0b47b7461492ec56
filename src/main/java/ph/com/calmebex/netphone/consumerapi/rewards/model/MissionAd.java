/*
 * Pairs a mission event tag with an ad unit id; Gson maps the JSON key ad_unit_id onto adUnitId.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.model;

import com.google.gson.annotations.SerializedName;

public class MissionAd {
    private String event;
    @SerializedName(value = "ad_unit_id")
    private String adUnitId;

    public MissionAd(String event, String adUnitId) {
        this.event = event;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getEvent() {
        return event;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @Override
    public String toString() {
        // The label printed here is Ad rather than the class name, which matters when searching
        // logs for these objects.
        return "Ad{" +
                "event='" + event + '\'' +
                ", adUnitId='" + adUnitId + '\'' +
                '}';
    }
}
