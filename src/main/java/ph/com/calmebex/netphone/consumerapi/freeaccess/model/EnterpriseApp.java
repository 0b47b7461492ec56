/*
 * Holds five groups of app identifier strings, read from the single-letter JSON keys c, g, a, i
 * and r. Each getter returns a clone of its array, so callers can reorder or overwrite the result
 * without affecting this object. toString prints the contents of each array with Arrays.toString,
 * not the array references.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class EnterpriseApp {

    /**
     * The key letters don't all match the field names: g holds applinkApps and i holds
     * apexInternalApps.
     */
    @SerializedName(value = "c")
    private String[] coreApps;
    @SerializedName(value = "g")
    private String[] applinkApps;
    @SerializedName(value = "a")
    private String[] apexApps;
    @SerializedName(value = "i")
    private String[] apexInternalApps;
    @SerializedName(value = "r")
    private String[] rewardsApps;

    /**
     * The arrays are stored without copying, so a caller who changes a passed array afterwards
     * also changes what the getters later clone.
     */
    public EnterpriseApp(String[] coreApps, String[] applinkApps, String[] apexApps, String[] apexInternalApps, String[] rewardsApps) {
        this.coreApps = coreApps;
        this.applinkApps = applinkApps;
        this.apexApps = apexApps;
        this.apexInternalApps = apexInternalApps;
        this.rewardsApps = rewardsApps;
    }

    /**
     * Each getter like this one calls clone on its field, so the field must be non-null or a
     * NullPointerException is thrown.
     */
    public String[] getApexApps() {
        return apexApps.clone();
    }

    public String[] getApexInternalApps() {
        return apexInternalApps.clone();
    }

    public String[] getApplinkApps() {
        return applinkApps.clone();
    }

    public String[] getCoreApps() {
        return coreApps.clone();
    }

    public String[] getRewardsApps() {
        return rewardsApps.clone();
    }

    @Override
    public String toString() {
        return "EnterpriseApp{" +
                "coreApps=" + Arrays.toString(coreApps) +
                ", applinkApps=" + Arrays.toString(applinkApps) +
                ", apexApps=" + Arrays.toString(apexApps) +
                ", apexInternalApps=" + Arrays.toString(apexInternalApps) +
                ", rewardsApps=" + Arrays.toString(rewardsApps) +
                '}';
    }
}
