/*
 * Declares what the code input screen must offer its presenter: toggles for loading, error and
 * submit states, a rewards toast, access to the enclosing referral container, and a stream of
 * submit clicks.
 */
package ph.com.calmebex.netphone.referral.inputcode.interfaces;

import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;

public interface IInputCodeView {
    void showLoadingDescription();

    void setSubmitAllowed(boolean allowed);

    void showErrorDescription();

    void showSubmitButton();

    void hideSubmitButton();

    void showCodeInput();

    void hideCodeInput();

    void showRewardsToast(int points);

    void showMgmError();

    IReferralContainer getContainer();

    PublishSubject<String> getSubmitButtonClickedObservable();

    void showInlineError();

    void hideInlineError();

    void showNetworkErrorDialog();

    void setSubmitButtonEnabled(boolean isEnabled);
}
