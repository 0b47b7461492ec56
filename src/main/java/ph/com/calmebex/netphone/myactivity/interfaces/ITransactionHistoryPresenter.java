/*
 * Presenter contract for the transaction history screen, bound to its view type.
 */
package ph.com.calmebex.netphone.myactivity.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface ITransactionHistoryPresenter extends IBasePresenter<ITransactionHistoryView> {

}
