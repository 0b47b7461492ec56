/*
 * Presenter contract for purchases history; it adds nothing beyond the base presenter typed to the
 * history view.
 */
package ph.com.calmebex.netphone.myactivity.purchases.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IPurchasesHistoryPresenter extends IBasePresenter<IPurchasesHistoryView> {
}
