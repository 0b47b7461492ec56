/*
 * Reads the rewards count from an event-report reply and exposes it as a UserEvent.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.model;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class UserEventResponse extends BaseResponse<UserEvent> {
    private int rewards;

    @Override
    public UserEvent getDetails() {
        // Builds a new UserEvent on each call; without a rewards key the int stays at 0.
        return new UserEvent(rewards);
    }

    @Override
    public String toString() {
        return "UserEventResponse{" +
                "rewards=" + rewards +
                '}';
    }
}
