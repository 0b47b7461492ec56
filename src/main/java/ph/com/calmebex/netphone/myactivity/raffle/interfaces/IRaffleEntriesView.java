package ph.com.calmebex.netphone.myactivity.raffle.interfaces;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntry;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer;

public interface IRaffleEntriesView {

    // View operations
    void showRaffleEntries();

    void hideRaffleEntries();

    void showZeroScreen();

    void hideZeroScreen();

    void showErrorScreen();

    void hideErrorScreen();

    void stopRefreshing();

    // get view
    ITransactionHistoryContainer getContainer();

    Observable<Object> getEarnButtonClickedObservable();

    Observable<Object> getRegisterButtonClickedObservable();

    Observable<Object> getRetryButtonClickedObservable();

    Observable<Object> getSwipeRefreshObservable();

    // View data
    void setRaffleEntry(RaffleEntry entries);
}
