package ph.com.calmebex.netphone.referral.inputcode.interfaces;

import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;

/**
 * Screen contract for entering a code. The view exposes the submit subject and its enclosing
 * referral container, and the presenter drives everything else.
 */
public interface IInputCodeView {
    void showLoading();

    void setLoading(boolean state);

    void showError();

    void showInputForm();

    void hideInputForm();

    void showSuccess();

    void showEmptyState();

    void showMessage(int messageResId);

    void clearInput();

    IReferralContainer getContainer();

    PublishSubject<String> getSubmitButtonClickedObservable();

    void showProgress();

    void hideProgress();

    void showRetry();

    void setSubmitButtonEnabled(boolean isEnabled);
}
