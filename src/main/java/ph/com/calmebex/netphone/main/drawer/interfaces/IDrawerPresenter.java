/*
 * Presenter contract for the drawer, typed to IDrawerView through IBasePresenter.
 */
package ph.com.calmebex.netphone.main.drawer.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IDrawerPresenter extends IBasePresenter<IDrawerView> {
}
