/*
 * Ties the login presenter to the base presenter contract, with the login view as its view type.
 */
package ph.com.calmebex.netphone.login.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface ILoginPresenter extends IBasePresenter<ILoginView> {
}
