/*
 * Declares a presenter type typed to IReferFriendView that adds nothing to IBasePresenter.
 */
package ph.com.calmebex.netphone.referral.referfriend.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IReferFriendPresenter extends IBasePresenter<IReferFriendView> {
}
