/*
 * Pairs a tab label with the partners listed under it, with value equality over both fields.
 */
package ph.com.calmebex.netphone.main.freeaccess.model;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;

public class PartnerTab {

    private String tabName;
    private List<Partner> partners;

    public PartnerTab(String tabName, List<Partner> partners) {
        this.tabName = tabName;
        this.partners = partners;
    }

    public String getTabName() {
        return tabName;
    }

    public List<Partner> getPartners() {
        return partners;
    }

    @Override
    public boolean equals(Object o) {
        // self check
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PartnerTab other = (PartnerTab) o;
        // Either field may be null: two nulls count as equal, but a null against a non-null does
        // not.
        if (tabName != null ? !tabName.equals(other.tabName) : other.tabName != null) {
            return false;
        }
        // List equality compares elements in order, so the same partners in another order make a
        // different tab.
        if (partners != null ? !partners.equals(other.partners) : other.partners != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier, with a null field contributing 0, so
        // tabs that are equal hash alike.
        int r = 0;
        r = 31 * r + (tabName != null ? tabName.hashCode() : 0);
        r = 31 * r + (partners != null ? partners.hashCode() : 0);
        return r;
    }

    @Override
    public String toString() {
        return "PartnerTab{tabName='" + tabName + '\'' + ", partners=" + partners + '}';
    }
}
