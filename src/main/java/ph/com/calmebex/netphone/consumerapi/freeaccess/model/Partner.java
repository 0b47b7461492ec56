/*
 * Mutable partner entry with a getter and setter for each of its six fields, printed by toString
 * for logging.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.model;

/**
 * Only the implicit no-argument constructor exists, so strings start as null and premium and
 * rewards start at 0 until set.
 */
public class Partner {

    private String category;
    private String company;
    private String icon;
    private String id;
    /**
     * premium and rewards are plain ints, and no range is enforced here or in their setters.
     */
    private int premium;
    private int rewards;

    public String getCategory() {
        return category;
    }

    public String getCompany() {
        return company;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getPremium() {
        return premium;
    }

    public int getRewards() {
        return rewards;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    @Override
    public String toString() {
        // Prints id first and category last, which differs from the order the fields are declared
        // in.
        return "Partner{" +
                "id='" + id + '\'' +
                ", company='" + company + '\'' +
                ", icon='" + icon + '\'' +
                ", premium=" + premium +
                ", rewards=" + rewards +
                ", category='" + category + '\'' +
                '}';
    }
}
