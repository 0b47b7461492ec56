/*
 * Presenter contract for the startup overlay, typed to IStartUpView through IBasePresenter.
 */
package ph.com.calmebex.netphone.main.startup;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IStartUpPresenter extends IBasePresenter<IStartUpView> {
}
