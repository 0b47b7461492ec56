/*
 * Holds the rewards count returned after reporting a user event; it has no setter.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.model;

public class UserEvent {
    private int rewards;

    public UserEvent(int rewards) {
        this.rewards = rewards;
    }

    public int getRewards() {
        return rewards;
    }

    @Override
    public String toString() {
        return "UserEvent{" +
                "rewards=" + rewards +
                '}';
    }
}
