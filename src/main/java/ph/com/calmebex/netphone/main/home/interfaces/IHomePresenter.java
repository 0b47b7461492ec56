/*
 * Presenter contract for the home screen, typed to its IHomeView.
 */
package ph.com.calmebex.netphone.main.home.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IHomePresenter extends IBasePresenter<IHomeView> {

}
