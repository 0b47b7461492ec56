/*
 * Presenter contract for the free access screen, bound to IFreeAccessView.
 */
package ph.com.calmebex.netphone.main.freeaccess.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IFreeAccessPresenter extends IBasePresenter<IFreeAccessView> {

}
