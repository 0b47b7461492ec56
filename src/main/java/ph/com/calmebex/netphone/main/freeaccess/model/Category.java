package ph.com.calmebex.netphone.main.freeaccess.model;

/**
 * A partner category of the free access screen: the key matched against each partner's category,
 * the tab's display name and its icon.
 */
public class Category {

    private String key;
    private String name;
    private int iconResId;

    public Category(String key, String name, int iconResId) {
        this.key = key;
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
