/*
 * Holds one choice for the launch screen, either a website or an app, with its points and package
 * rewards and a promo flag. The website constructor sets type 1 and action "BROWSE", while the app
 * constructor sets type 0 and takes its action from the caller. Fields that do not apply to the
 * chosen kind are set to empty strings, so their getters return "" rather than null.
 */
package ph.com.calmebex.netphone.main.launchapp.model;

public class DisplayOption
{
    /**
     * Only toString reads it; no getter exposes it.
     */
    private int type = 0; // 0 app, 1 website
    private String displayText;
    private String companyId;

    private Reward ptsReward;
    private Reward packageReward;

    private String action;
    private String siteUrl;

    private String appName;
    private String packageName;
    private String appUrl;
    /**
     * Stored by the app constructor and printed by toString; no getter returns it.
     */
    private String mobileAppId;
    private String serviceType;

    private boolean hasPromo;

    /**
     * Website option: only displayText, companyId, siteUrl, the two rewards and hasPromo come from
     * the caller.
     */
    public DisplayOption(String displayText, String companyId, String siteUrl, Reward ptsReward, Reward packageReward, boolean hasPromo)
    {
        this.type = 1;
        this.displayText = displayText;
        this.companyId = companyId;

        this.siteUrl = siteUrl;
        this.ptsReward = ptsReward;
        this.packageReward = packageReward;
        this.action = "BROWSE";

        this.packageName = "";
        this.appUrl = "";
        this.mobileAppId = "";
        this.serviceType = "";
        this.appName = "";
        this.hasPromo = hasPromo;
    }

    /**
     * App option: the caller's action is stored as given, with no check against "BROWSE" or any
     * other value, and siteUrl is emptied.
     */
    public DisplayOption(String displayText, String companyId, Reward ptsReward, Reward packageReward,
                         String appName, String packageName, String appUrl,
                         String mobileAppId, String serviceType, String action, boolean hasPromo)
    {
        this.type = 0;
        this.displayText = displayText;
        this.companyId = companyId;

        this.ptsReward = ptsReward;
        this.packageReward = packageReward;

        this.appName = appName;
        this.packageName = packageName;
        this.appUrl = appUrl;
        this.mobileAppId = mobileAppId;
        this.serviceType = serviceType;
        this.action = action;

        this.siteUrl = "";

        this.hasPromo = hasPromo;
    }

    public String getDisplayText()
    {
        return displayText;
    }

    public String getCompanyId()
    {
        return companyId;
    }

    public Reward getPtsReward()
    {
        return ptsReward;
    }

    public Reward getPackageReward()
    {
        return packageReward;
    }

    public String getSiteUrl()
    {
        return siteUrl;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getAppUrl()
    {
        return appUrl;
    }

    public String getServiceType()
    {
        return serviceType;
    }

    public String getAction()
    {
        return action;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns the flag passed to either constructor.
     */
    public boolean hasPromo()
    {
        return hasPromo;
    }

    /**
     * Prints every field, including type and mobileAppId, which have no getters; null rewards
     * print as null.
     */
    @Override
    public String toString()
    {
        return "DisplayOption{" +
                "displayText='" + displayText + '\'' +
                ", type=" + type +
                ", companyId='" + companyId + '\'' +
                ", ptsReward=" + ptsReward +
                ", packageReward=" + packageReward +
                ", action='" + action + '\'' +
                ", siteUrl='" + siteUrl + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", mobileAppId='" + mobileAppId + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", hasPromo=" + hasPromo +
                '}';
    }

}
