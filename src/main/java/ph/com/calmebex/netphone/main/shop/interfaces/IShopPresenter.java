/*
 * Presenter contract for the shop screen, typed to IShopView through IBasePresenter.
 */
package ph.com.calmebex.netphone.main.shop.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IShopPresenter extends IBasePresenter<IShopView>{

}
