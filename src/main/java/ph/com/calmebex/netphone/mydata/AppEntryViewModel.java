/*
 * Describes one row of the app data list, which is either an app or a section header. Rows sort by
 * group and then by case-insensitive name, and two rows are equal when their uid and group match.
 * The adapter treats even group numbers as headers, so each header sorts directly before the
 * entries of the next odd group.
 */
package ph.com.calmebex.netphone.mydata;

import java.util.Comparator;

public class AppEntryViewModel {
    String displayName;
    String packageName;
    int uid;
    boolean isSystemApp;
    /**
     * Section code: 0, 2 and 4 mark headers, and 1, 3 and 5 mark requesting, allowed and blocked
     * entries. Moving a row to another section means changing this value.
     */
    int group;

    public AppEntryViewModel(String displayName, String packageName, int uid, boolean isSystemApp, int group) {
        this.displayName = displayName;
        this.packageName = packageName;
        this.uid = uid;
        this.isSystemApp = isSystemApp;
        this.group = group;
    }

    /**
     * Groups are compared first, so a group 2 row comes before a group 3 row (-1) whatever the
     * names. Within one group both names are lowercased first, so "apple" sorts before "Banana".
     */
    public static int compareByGroupAndName(AppEntryViewModel lhs, AppEntryViewModel rhs) {
        if (lhs.group > rhs.group) return 1;
        if (lhs.group == rhs.group) return lhs.displayName.toLowerCase().compareTo(rhs.displayName.toLowerCase());
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AppEntryViewModel) {
            // Only uid and group are compared, so the same app in another section counts as a
            // different row, and names and package are ignored.
            return this.uid == ((AppEntryViewModel) obj).uid && this.group == ((AppEntryViewModel) obj).group;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so it stays consistent with it. For uid 10065 and
        // group 3 it gives 10065 * 31 + 3 = 312018.
        return uid * 31 + group;
    }

    @Override
    public String toString() {
        return "AppEntryViewModel{" +
                "group=" + group +
                ", displayName='" + displayName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", uid=" + uid +
                ", isSystemApp=" + isSystemApp +
                '}';
    }

    /**
     * Raw Comparator used by the adapter's sort; any element that is not an AppEntryViewModel
     * fails the cast with ClassCastException.
     */
    public static class CollectionComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareEntries((AppEntryViewModel) lhs, (AppEntryViewModel) rhs);
        }

        public int compareEntries(AppEntryViewModel lhs, AppEntryViewModel rhs) {
            return compareByGroupAndName(lhs, rhs);
        }
    }
}
