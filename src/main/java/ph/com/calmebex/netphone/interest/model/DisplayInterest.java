/*
 * Holds one selectable interest for display: a key, the text shown, an icon resource id and
 * whether the user has checked it. Only the checked flag can change after construction, so a list
 * of these records the user's selection as it is toggled.
 */
package ph.com.calmebex.netphone.interest.model;

public class DisplayInterest {

    private String interest;
    private String displayText;
    private int iconRes;
    private boolean checked;

    public DisplayInterest(String interest, String display, int iconRes) {
        this.interest = interest;
        this.displayText = display;
        this.iconRes = iconRes;
        // Every interest starts unchecked; callers must call setChecked to restore an earlier
        // selection.
        this.checked = false;
    }

    public String getInterest() {
        return interest;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Used for logging; it prints all four fields, quoting the two strings.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DisplayInterest{");
        sb.append("interest='").append(interest).append('\'');
        sb.append(", displayText='").append(displayText).append('\'');
        sb.append(", iconRes=").append(iconRes);
        sb.append(", checked=").append(checked);
        sb.append('}');
        return sb.toString();
    }
}
