/*
 * Presenter contract typed to IAppLinkView; it adds no members of its own.
 */
package ph.com.calmebex.netphone.main.applink.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IAppLinkPresenter extends IBasePresenter<IAppLinkView> {

}
