/*
 * Holds one event tag of a promo as decoded by Gson, which maps the short JSON keys t, s and c
 * onto the tag, its list of sources and a source key.
 */
package ph.com.calmebex.netphone.consumerapi.promo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventTag {

    @SerializedName("t")
    private String tag;
    /**
     * Left null when the s key is absent, so callers cannot assume an empty list.
     */
    @SerializedName("s")
    private List<String> sources;
    @SerializedName("c")
    private String sourceKey;

    public String getSourceKey() {
        return sourceKey;
    }

    public List<String> getSources() {
        return sources;
    }

    public String getTag() {
        return tag;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setSources(List<String> sources) {
        this.sources = sources;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "EventTag{" +
                "tag='" + tag + '\'' +
                ", sources=" + sources +
                ", sourceKey='" + sourceKey + '\'' +
                '}';
    }
}
