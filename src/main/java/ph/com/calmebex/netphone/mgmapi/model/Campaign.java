/*
 * Gson-filled model of a campaign: an id, start and end dates kept as raw strings, and an icon
 * string, exposed only through getters.
 */
package ph.com.calmebex.netphone.mgmapi.model;

public class Campaign {
    private int id;
    private String start_date;
    private String end_date;
    private String icon;

    public Campaign() {
    }

    public String getEnd_date() {
        return this.end_date;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getId() {
        return this.id;
    }

    public String getStart_date() {
        return this.start_date;
    }

    public String toString() {
        return "Campaign{id=" + this.id + ", start_date='" + this.start_date + '\'' + ", end_date='" + this.end_date + '\'' + ", icon='" + this.icon + '\'' + '}';
    }
}
