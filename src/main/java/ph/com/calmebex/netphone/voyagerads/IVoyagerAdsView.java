/*
 * Passive ad view contract: command methods that the presenter calls, plus event streams it
 * subscribes to for clicks, load results and ad id changes.
 */
package ph.com.calmebex.netphone.voyagerads;

import io.reactivex.Observable;

public interface IVoyagerAdsView {
    void loadAd();

    void hideView();

    void showCloseButton();

    void showDialog();

    void clickAd();

    Observable<Object> getAdClickContinueObservable();

    Observable<Object> getAdClickObservable();

    Observable<String> getAdIdSetObservable();

    Observable<Object> getAdLoadFailedObservable();

    Observable<Object> getAdLoadSuccessObservable();

    Observable<Object> getAdOpenedObservable();

    Observable<Object> getCloseButtonClickObservable();

    /**
     * Name of the screen slot that the current ad id belongs to, or null when it is unknown.
     */
    String getContainer();
}
