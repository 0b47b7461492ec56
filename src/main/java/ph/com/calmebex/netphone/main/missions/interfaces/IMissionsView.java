/*
 * Defines what the missions screen offers its presenter. Three Observables deliver mission taps,
 * error-state taps and swipe-to-refresh pulls. The other methods let the presenter push a mission
 * list, switch the error and empty states, end refreshing and reach the main container.
 */
package ph.com.calmebex.netphone.main.missions.interfaces;

import android.content.Context;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.main.IMainContainer;

public interface IMissionsView {
    Observable<Mission> getMissionClickedObservable();

    Observable<Object> getErrorClickObservable();

    Observable<Object> getSwipeRefreshObservable();

    boolean postMissionSelectTutorial();

    Context getContext();

    void setMissions(List<Mission> missions);

    void showError();

    void showEmpty();

    void hideEmpty();

    void hideError();

    void stopRefreshing();

    IMainContainer getContainer();
}
