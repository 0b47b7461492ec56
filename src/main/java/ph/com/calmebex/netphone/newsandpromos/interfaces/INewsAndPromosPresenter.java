/*
 * Presenter type bound to INewsAndPromosView that adds nothing to IBasePresenter.
 */
package ph.com.calmebex.netphone.newsandpromos.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface INewsAndPromosPresenter extends IBasePresenter<INewsAndPromosView> {

}
