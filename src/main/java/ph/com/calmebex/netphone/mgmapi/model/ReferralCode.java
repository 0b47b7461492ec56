/*
 * Wraps one referral code string, which Gson reads and writes under the JSON key code rather than
 * the field name.
 */
package ph.com.calmebex.netphone.mgmapi.model;

import com.google.gson.annotations.SerializedName;

public class ReferralCode {
    @SerializedName(value = "code")
    private String referralCode;

    public ReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getReferralCode() {
        return this.referralCode;
    }

    public String toString() {
        return "ReferralCode{referralCode='" + this.referralCode + '\'' + '}';
    }
}
