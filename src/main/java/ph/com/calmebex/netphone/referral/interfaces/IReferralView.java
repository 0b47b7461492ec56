/*
 * Referral screen contract covering error display, the host container, tab selection, and streams
 * of page changes and retry clicks.
 */
package ph.com.calmebex.netphone.referral.interfaces;

import io.reactivex.Observable;

public interface IReferralView {

    void showError();

    void hideError();

    IReferralContainer getContainer();

    Observable<Integer> getPageChangeObservable();

    Observable<Object> getRetryClickObservable();

    void setActiveTab(int position);
}
