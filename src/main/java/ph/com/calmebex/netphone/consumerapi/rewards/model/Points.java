package ph.com.calmebex.netphone.consumerapi.rewards.model;

/**
 * The user's points balance and when it was last updated ("updated_at").
 */
public class Points {

    private int points;
    private String timestamp;

    public Points(int points, String timestamp) {
        this.points = points;
        this.timestamp = timestamp;
    }

    public int getPoints() {
        return points;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
