/*
 * Binds the main presenter to the base presenter contract, with the main view as its view type.
 */
package ph.com.calmebex.netphone.main;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IMainPresenter extends IBasePresenter<IMainView> {
}
