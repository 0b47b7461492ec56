/*
 * Mutable record of one app's package name and its activated and requesting flags; the empty
 * constructor leaves them null and false.
 */
package ph.com.calmebex.netphone.apex.model;

public class AppEntry {
    public String packageName;
    public boolean isActivated;
    public boolean isRequesting;

    public AppEntry(){}

    public AppEntry(String packageName, boolean isActivated, boolean isRequesting) {
        this.packageName = packageName;
        this.isActivated = isActivated;
        this.isRequesting = isRequesting;
    }
}
