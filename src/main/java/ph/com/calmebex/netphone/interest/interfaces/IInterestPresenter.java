/*
 * Presenter contract for the interest screen, attached to an IInterestView.
 */
package ph.com.calmebex.netphone.interest.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IInterestPresenter extends IBasePresenter<IInterestView> {
}
