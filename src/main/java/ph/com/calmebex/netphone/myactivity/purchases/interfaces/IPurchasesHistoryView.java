/*
 * Operations the purchases history screen offers its presenter: showing and hiding the empty and
 * error states, ending a refresh, and handing over the display list. It also exposes two
 * observables, one for retry clicks and one for swipe refreshes.
 */
package ph.com.calmebex.netphone.myactivity.purchases.interfaces;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.myactivity.purchases.model.DisplayTransactionHistory;

public interface IPurchasesHistoryView {

    void showEmptyScreen();

    void hideEmptyScreen();

    void stopRefreshing();

    void showError();

    void hideError();

    Observable<Object> getRetryButtonClickedObservable();

    Observable<Object> getSwipeRefreshObservable();

    void setPurchasesHistory(List<DisplayTransactionHistory> purchasesHistory);
}
