/*
 * Contract for the host of the referral screens, which shares a referral code and reports the
 * active tab.
 */
package ph.com.calmebex.netphone.referral.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

public interface IReferralContainer extends IBaseContainer {
    String ACTIVE_TAB_EXTRA = IReferralContainer.class.getName() + "_EXTRA_ACTIVE_TAB";

    void shareReferralCode(String referralCode);

    int getActiveTab();
}
