/*
 * Carries one promo as decoded by Gson from the promos endpoint, with its id, name code, banner,
 * spiel and event tags under single-letter JSON keys.
 */
package ph.com.calmebex.netphone.consumerapi.promo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Promo {

    /**
     * Has no SerializedName, so Gson reads it from the id key and leaves it 0 when that key is
     * missing.
     */
    private int id;
    @SerializedName("c")
    private String promoNameCode;
    @SerializedName("b")
    private String promoBanner;
    @SerializedName("s")
    private String promoSpiel;
    /**
     * Each element is decoded as an EventTag; the list stays null when the e key is absent.
     */
    @SerializedName("e")
    private List<EventTag> eventTagList;

    public List<EventTag> getEventTagList() {
        return eventTagList;
    }

    public int getId() {
        return id;
    }

    public String getPromoBanner() {
        return promoBanner;
    }

    public String getPromoNameCode() {
        return promoNameCode;
    }

    public String getPromoSpiel() {
        return promoSpiel;
    }

    @Override
    public String toString() {
        return "Promo{" +
                "id=" + id +
                ", promoNameCode='" + promoNameCode + '\'' +
                ", promoBanner='" + promoBanner + '\'' +
                ", promoSpiel='" + promoSpiel + '\'' +
                ", eventTagList=" + eventTagList +
                '}';
    }
}
