/*
 * Forms the body sent when reporting a user event: the event tag, serialized as event, a log map,
 * a source map and an optional Details block. The first constructor builds a one-entry source map
 * from a single key and value, while the second keeps the caller's map. Details holds an ad unit
 * id, a megabyte usage string and a reward string, and it names two reward values as constants.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class UserEventRequest {
    @SerializedName(value = "event")
    private String eventTag;
    private HashMap<String, String> log;
    private HashMap<String, String> source;
    private Details details;

    public UserEventRequest(String eventTag, HashMap<String, String> log, String key, String value, Details details) {
        this.eventTag = eventTag;
        this.log = log;
        // Capacity 1 matches the single entry added next; the map still grows if more keys are put
        // later.
        HashMap<String, String> source = new HashMap<>(1);
        source.put(key, value);
        this.source = source;
        this.details = details;
    }

    public UserEventRequest(String eventTag, HashMap<String, String> log, HashMap<String, String> source, Details details) {
        this.eventTag = eventTag;
        this.log = log;
        // The caller's map is kept by reference, so changes to it after construction change what
        // gets serialized.
        this.source = source;
        this.details = details;
    }

    @Override
    public String toString() {
        return "UserEventRequest{" +
                "eventTag='" + eventTag + '\'' +
                ", log=" + log +
                ", source=" + source +
                ", details=" + details +
                '}';
    }

    public static class Details {
        /**
         * Named values for reward; setReward accepts any string, so nothing here enforces them.
         */
        public static final String REWARD_PACKAGE = "package";
        public static final String REWARD_MB = "mb";

        /**
         * Serialized under ad_unit_id; it stays null unless setAdUnitId is called, since no
         * constructor sets it.
         */
        @SerializedName(value = "ad_unit_id")
        private String adUnitId;
        /**
         * Serialized under mb_usage and kept as a string rather than a number.
         */
        @SerializedName(value = "mb_usage")
        private String mbUsage;
        private String reward;

        public Details() {

        }

        /**
         * adUnitId stays null after this constructor unless setAdUnitId is called afterwards.
         */
        public Details(String mbUsage, String reward) {
            this.mbUsage = mbUsage;
            this.reward = reward;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public String getMbUsage() {
            return mbUsage;
        }

        public String getReward() {
            return reward;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void setMbUsage(String mbUsage) {
            this.mbUsage = mbUsage;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        @Override
        public String toString() {
            return "Details{" +
                    "mbUsage='" + mbUsage + '\'' +
                    ", reward='" + reward + '\'' +
                    ", adUnitId='" + adUnitId + '\'' +
                    '}';
        }
    }
}
