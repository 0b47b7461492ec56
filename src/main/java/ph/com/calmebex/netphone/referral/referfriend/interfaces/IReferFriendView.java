package ph.com.calmebex.netphone.referral.referfriend.interfaces;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;

public interface IReferFriendView {

    void setReferralCode(String referralCode);

    void showCodeViews();

    void hideCodeViews();

    void showShareButton();

    void hideShareButton();

    void showProgress();

    void hideProgress();

    void showShareHeader();

    void showCopiedHeader();

    void showShareConfirmDialog();

    Observable<Object> getShareButtonClickedObservable();

    PublishSubject<Object> getCopyCodeClickedObservable();

    PublishSubject<Object> getProceedShareButtonClickedObservable();

    IReferralContainer getContainer();
}
