package ph.com.calmebex.netphone.main.launchapp.model;

/**
 * A reward of a partner option or a mission: the event that earns it, its source (app package or
 * site), and either points or a load package by display name. Rewards built from a mission also
 * carry its company, app package name and source type.
 */
public class Reward {

    private String event;
    private String source;
    private int points;
    private String packageDisplayName;

    private String company;
    private String appPackageName;
    private String sourceType;

    public Reward(String event, String source, int points, String packageDisplayName) {
        this.event = event;
        this.source = source;
        this.points = points;
        this.packageDisplayName = packageDisplayName;
    }

    public Reward(String event, String source, int points, String packageDisplayName,
                  String company, String appPackageName, String sourceType) {
        this(event, source, points, packageDisplayName);
        this.company = company;
        this.appPackageName = appPackageName;
        this.sourceType = sourceType;
    }

    public String getEvent() {
        return event;
    }

    public String getSource() {
        return source;
    }

    public int getPoints() {
        return points;
    }

    public String getPackageDisplayName() {
        return packageDisplayName;
    }

    public String getCompany() {
        return company;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getSourceType() {
        return sourceType;
    }
}
