/*
 * View contract for a missions history screen. A presenter drives its empty, error and refresh
 * state, reads retry and swipe-refresh events as observables, and pushes lists of
 * DisplayAccomplishedMission items into it through either of the two setters.
 */
package ph.com.calmebex.netphone.myactivity.missions.interfaces;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer;
import ph.com.calmebex.netphone.myactivity.missions.model.DisplayAccomplishedMission;

public interface IMissionsHistoryView {

    // View operations
    void showEmpty();

    void hideEmpty();

    void hideRefresh();

    void showError();

    // get view
    ITransactionHistoryContainer getContainer();

    Observable<Object> getRetryButtonClickedObservable();

    Observable<Object> getSwipeRefreshObservable();

    void setMgmHistory(List<DisplayAccomplishedMission> list);

    // View data
    void setMissions(List<DisplayAccomplishedMission> list);
}
