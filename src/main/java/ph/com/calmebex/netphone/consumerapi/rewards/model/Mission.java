/*
 * Describes an available mission: the event tag, display data such as company, icon and
 * description, the points it awards, and where it comes from. Gson fills it from JSON, where pkg,
 * source_app and source_type map to the last three fields. Lists of it are also stored and read
 * back through MissionCache's DAO. Every field has a getter and a setter, and three constructors
 * cover empty, tag-only and fully specified instances.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.model;

import com.google.gson.annotations.SerializedName;

public class Mission {
    /**
     * The single-argument constructor sets only this field, so such instances carry null strings
     * and zero ints elsewhere.
     */
    private String event; //Tag
    private String company;
    private String icon;
    private String action;
    /**
     * Kept as an int; a JSON reply without this key leaves it at 0.
     */
    private int points;
    private String description;
    private String source;
    /**
     * Stored as an int with no range applied in this class; it stays 0 when the JSON lacks it.
     */
    private int premium;
    /**
     * Gson reads and writes this field under the JSON key pkg.
     */
    @SerializedName(value = "pkg")
    private String packageDisplayName;

    /**
     * Mapped to the JSON key source_app.
     */
    @SerializedName(value = "source_app")
    private String appPackageName;
    /**
     * Mapped to the JSON key source_type.
     */
    @SerializedName(value = "source_type")
    private String sourceType;

    /**
     * For filling fields one by one through setters: strings start as null and ints as 0.
     */
    public Mission() {

    }

    public Mission(String event) {
        this.event = event;
    }

    /**
     * Argument order differs from field order, with company first and event fourth, so callers
     * must follow this signature rather than the field list.
     */
    public Mission(String company, String icon, String action, String event, int points, String description, String source, int premium, String packageDisplayName, String appPackageName, String sourceType) {
        this.company = company;
        this.icon = icon;
        this.action = action;
        this.event = event;
        this.points = points;
        this.description = description;
        this.source = source;
        this.premium = premium;
        this.packageDisplayName = packageDisplayName;
        this.appPackageName = appPackageName;
        this.sourceType = sourceType;
    }

    public String getAction() {
        return action;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getCompany() {
        return company;
    }

    public String getDescription() {
        return description;
    }

    public String getEvent() {
        return event;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageDisplayName() {
        return packageDisplayName;
    }

    public int getPoints() {
        return points;
    }

    public int getPremium() {
        return premium;
    }

    public String getSource() {
        return source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackageDisplayName(String packageDisplayName) {
        this.packageDisplayName = packageDisplayName;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        // Lists all eleven fields, which is handy for comparing a cached mission with one just
        // parsed.
        return "Mission{" +
                "company='" + company + '\'' +
                ", icon='" + icon + '\'' +
                ", action='" + action + '\'' +
                ", event='" + event + '\'' +
                ", points=" + points +
                ", description='" + description + '\'' +
                ", source='" + source + '\'' +
                ", premium=" + premium +
                ", packageDisplayName='" + packageDisplayName + '\'' +
                ", appPackageName='" + appPackageName + '\'' +
                ", sourceType='" + sourceType + '\'' +
                '}';
    }
}
