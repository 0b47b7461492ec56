package ph.com.calmebex.netphone.consentapi.model;

/**
 * One consent flag of the privacy policy: whether it is on, and the name and description shown for
 * it. Keys are the camelCase field names, as in the other consent models.
 */
public class ConsentDetail {

    private boolean enabled;
    private String name;
    private String description;

    public ConsentDetail(boolean enabled, String name, String description) {
        this.enabled = enabled;
        this.name = name;
        this.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "ConsentDetail{" +
                "enabled=" + enabled +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
