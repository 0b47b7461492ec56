package ph.com.calmebex.netphone.main.startup;

import io.reactivex.Observable;

/**
 * Startup overlay view. Ads and promo dialogs are addressed by integer id, and the observables
 * report clicks, hides and ad load results to the presenter.
 */
public interface IStartUpView {
    void showStartup();
    void hideStartup();
    void dismissStartup();
    void showAdContinue(Integer adId);
    void showAdById(int adId);
    void showAdLoadFailed(int adId);
    void showAdClicked(int adId);
    void showPromoDialog(int promoDialogId, String banner, String spiel, int readIconResId);
    void setShouldShow(boolean shouldShow);
    boolean isInForeground();
    boolean isStartupShowing();
    IStartUpContainer getContainer();
    Observable<Object> getOnViewHiddenObservable();
    Observable<Object> getUpdaterDialogDismissedObservable();
    Observable<Integer> getStartupItemClickedObservable();
    Observable<Object> getCloseClickedObservable();
    Observable<String> getRefreshClickedObservable();
    Observable<Integer> getLoadAdSuccessObservable();
    Observable<Integer> getLoadAdFailedObservable();
    Observable<Integer> getAdClickedObservable();
    Observable<Integer> getAdOpenedObservable();
    Observable<Integer> getAdClickContinueObservable();
}
