/*
 * Presenter contract for the promo registration screen, typed to IPromoRegisterView; it adds no
 * members.
 */
package ph.com.calmebex.netphone.main.promoregister.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IPromoRegisterPresenter extends IBasePresenter<IPromoRegisterView> {
}
