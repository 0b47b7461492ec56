package ph.com.calmebex.netphone.main.startup;

import io.reactivex.Observable;

/**
 * Startup overlay view. Ads and cards are addressed by integer id, and the observables
 * report clicks, hides and ad load results to the presenter.
 */
public interface IStartUpView {
    void showStartup();
    void hideStartup();
    void dismissStartup();
    void performAdClick(Integer adId);
    void showCardById(int id);
    void removeFailedAd(int adId);
    void showAdExitConfirmation(int adId);
    void showPromoCard(int id, String imageUrl, String mainText, int buttonTextId);
    void setShouldShow(boolean shouldShow);
    boolean shouldShow();
    boolean isStartupShowing();
    IStartUpContainer getContainer();
    Observable<Object> getOnViewHiddenObservable();
    Observable<Object> getUpdaterDialogDismissedObservable();
    Observable<Integer> getStartupItemClickedObservable();
    Observable<Object> getCloseClickedObservable();
    Observable<String> getRefreshObservable();
    Observable<Integer> getLoadAdSuccessObservable();
    Observable<Integer> getLoadAdFailedObservable();
    Observable<Integer> getAdClickedObservable();
    Observable<Integer> getAdOpenedObservable();
    Observable<Integer> getAdClickContinueObservable();
}
