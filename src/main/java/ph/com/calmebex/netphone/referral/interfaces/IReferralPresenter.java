/*
 * Presenter contract for the referral screen, attached to an IReferralView.
 */
package ph.com.calmebex.netphone.referral.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IReferralPresenter extends IBasePresenter<IReferralView> {
}
