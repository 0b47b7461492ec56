/*
 * Contract between a privacy view and its presenter. The presenter pushes state through the
 * setters and show or hide calls: the PrivacyPolicy to display, whether the update button and each
 * consent checkbox are enabled, and which dialog, loading screen or error screen is visible. In
 * the other direction, the Observable getters expose user actions for the presenter to subscribe
 * to.
 */
package ph.com.calmebex.netphone.privacy.interfaces;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consentapi.model.PrivacyPolicy;

public interface IPrivacyView {
    void setPrivacyPolicy(PrivacyPolicy privacyPolicy);

    void setUpdateButtonEnabled(boolean enabled);

    void setAdvertisingCheckboxEnabled(boolean enabled);

    void setCreditScoringCheckboxEnabled(boolean enabled);

    void setProfileSharingCheckboxEnabled(boolean enabled);

    void setProfilingCheckboxEnabled(boolean enabled);

    void setThirdPartyAdCheckboxEnabled(boolean enabled);

    void showWaitDialog();

    void hideWaitDialog();

    void showSuccessDialog();

    void showInfoDialog();

    void showErrorDialog();

    void showLoadingScreen();

    void showErrorScreen();

    void hideErrorScreen();

    void showUnstableConnectionDialog();

    void hideLoadingScreen();

    void notifyBackPressed();

    IPrivacyContainer getContainer();

    /**
     * Object-typed streams only signal that an action happened; the Boolean streams below emit a
     * value with each checkbox change.
     */
    Observable<Object> getUpdateButtonClickedObservable();

    Observable<Boolean> getAdvertisingCheckChangedObservable();

    Observable<Boolean> getCreditScoringCheckChangedObservable();

    Observable<Boolean> getProfileSharingCheckChangedObservable();

    Observable<Boolean> getProfilingCheckChangedObservable();

    Observable<Boolean> getThirdPartyAdCheckChangedObservable();

    Observable<Object> getOnBackPressedObservable();

    Observable<Object> getWaitDialogOkClickedObservable();

    Observable<Object> getWaitDialogCancelClickedObservable();

    Observable<Object> getSuccessDialogDismissedObservable();

    Observable<Object> getErrorDialogRetryObservable();

    Observable<Object> getUnstableConnectionDialogDismissedObservable();

    Observable<Object> getErrorScreenRetryObservable();
}
