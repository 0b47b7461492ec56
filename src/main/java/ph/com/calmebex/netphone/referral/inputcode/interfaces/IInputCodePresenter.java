/*
 * Presenter contract for the code input screen, bound to an IInputCodeView.
 */
package ph.com.calmebex.netphone.referral.inputcode.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IInputCodePresenter extends IBasePresenter<IInputCodeView> {
}
