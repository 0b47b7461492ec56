/*
 * Response model whose awarded and points fields Gson reads; getDetails wraps them in a
 * ReferralReward.
 */
package ph.com.calmebex.netphone.mgmapi.model;

import ph.com.calmebex.netphone.mgmapi.base.BaseResponse;

public class PostReferralResponse extends BaseResponse<ReferralReward> {
    private int awarded;
    private int points;

    public int getAwarded() {
        return this.awarded;
    }

    @Override
    public ReferralReward getDetails() {
        // Builds a new ReferralReward on every call and never returns null. For this type, the
        // observer's null-detail branch therefore cannot fire.
        return new ReferralReward(this.awarded, this.points);
    }

    public int getPoints() {
        return this.points;
    }

    public String toString() {
        return "PostReferralResponse{status='" + this.getStatus() + '\'' + ", awarded=" + this.awarded + ", points=" + this.points + '}';
    }
}
