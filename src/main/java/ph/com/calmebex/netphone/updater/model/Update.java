/*
 * Gson model of one update entry from the update server. Gson fills the package-private fields by
 * reflection, using the JSON keys named in SerializedName, and only the version code and mandatory
 * flag are exposed through getters.
 */
package ph.com.calmebex.netphone.updater.model;

import com.google.gson.annotations.SerializedName;

public class Update {

    @SerializedName("application_name")
    String applicationName;

    @SerializedName("package_name")
    String packageName;

    @SerializedName("version_code")
    int versionCode;

    /**
     * The mandatory and deleted flags arrive as JSON integers, not booleans, and stay 0 when the
     * key is missing.
     */
    @SerializedName("is_mandatory")
    int isMandatory;

    @SerializedName("is_deleted")
    int isDeleted;

    @SerializedName("url")
    String downloadUrl;

    public Update() {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getIsMandatory() {
        return isMandatory;
    }

    /**
     * Used for logging; prints every field, including those that have no getter.
     */
    @Override
    public String toString() {
        return "Update{" +
                "appName='" + applicationName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                ", isMandatory=" + isMandatory +
                ", isDeleted=" + isDeleted +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
