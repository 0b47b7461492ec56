/*
 * Holds one completed mission entry as read from JSON by Gson. Every value is a String, including
 * the reward and the transaction date. Gson maps the JSON key txn_date onto transactionDate, and
 * the other fields use their own names. The class offers no setters, so values come only from the
 * constructor or from deserialization.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.model;

import com.google.gson.annotations.SerializedName;

public class AccomplishedMission {
    /**
     * Known status values as plain strings; status itself is not limited to them, since it holds
     * whatever the constructor or the JSON supplies.
     */
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_SUCCESS = "SUCCESS";

    private String company;
    private String icon;
    private String action;
    private String event;
    private String reward;
    private String description;
    /**
     * Gson reads and writes this field under the key txn_date instead of its Java name.
     */
    @SerializedName(value = "txn_date")
    private String transactionDate;
    private String status;

    public AccomplishedMission(String company, String icon, String action, String event, String reward, String description, String transactionDate, String status) {
        this.company = company;
        this.icon = icon;
        this.action = action;
        this.event = event;
        this.reward = reward;
        this.description = description;
        this.transactionDate = transactionDate;
        this.status = status;
    }

    /**
     * Static accessors return the same constants as the public fields above.
     */
    public static String getStatusPending() {
        return STATUS_PENDING;
    }

    public static String getStatusSuccess() {
        return STATUS_SUCCESS;
    }

    public String getAction() {
        return action;
    }

    public String getCompany() {
        return company;
    }

    public String getDescription() {
        return description;
    }

    public String getEvent() {
        return event;
    }

    public String getIcon() {
        return icon;
    }

    public String getReward() {
        return reward;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    @Override
    public String toString() {
        // Prints every field in constructor-like order, so logged entries show all eight values.
        return "AccomplishedMission{" +
                "company='" + company + '\'' +
                ", icon='" + icon + '\'' +
                ", action='" + action + '\'' +
                ", event='" + event + '\'' +
                ", reward='" + reward + '\'' +
                ", description='" + description + '\'' +
                ", transactionDate='" + transactionDate + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
