/*
 * Immutable entry of a referral history: a date-time string, a point count, a type string and an
 * icon string, all set once in the constructor.
 */
package ph.com.calmebex.netphone.mgmapi.model;

public class Referral {
    /**
     * Known values for type; the class does not check that type is one of them.
     */
    public static final String TYPE_PROMO = "PROMO";
    public static final String TYPE_MEMBER = "MEMBER";
    public static final String TYPE_GUEST = "GUEST";
    private String datetime;
    private int points;
    private String type;
    private String icon;

    /**
     * The date argument is stored as datetime.
     */
    public Referral(String date, int points, String type, String icon) {
        this.datetime = date;
        this.points = points;
        this.type = type;
        this.icon = icon;
    }

    public String getDatetime() {
        return this.datetime;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getPoints() {
        return this.points;
    }

    public String getType() {
        return this.type;
    }

    public String toString() {
        return "Referral{datetime='" + this.datetime + '\'' + ", points=" + this.points + ", type='" + this.type + '\'' + ", icon='" + this.icon + '\'' + '}';
    }
}
