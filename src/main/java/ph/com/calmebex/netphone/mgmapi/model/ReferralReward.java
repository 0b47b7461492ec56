/*
 * Immutable pair of awarded and points counts, built by PostReferralResponse.getDetails from the
 * response fields.
 */
package ph.com.calmebex.netphone.mgmapi.model;

public class ReferralReward {
    private int awarded;
    private int points;

    public ReferralReward(int awarded, int points) {
        this.awarded = awarded;
        this.points = points;
    }

    public int getAwarded() {
        return this.awarded;
    }

    public int getPoints() {
        return this.points;
    }

    public String toString() {
        return "ReferralReward{awarded=" + this.awarded + ", points=" + this.points + '}';
    }
}
