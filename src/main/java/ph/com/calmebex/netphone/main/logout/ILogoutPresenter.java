/*
 * The presenter bound to an ILogoutView, adding nothing to IBasePresenter.
 */
package ph.com.calmebex.netphone.main.logout;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface ILogoutPresenter extends IBasePresenter<ILogoutView> {

}
