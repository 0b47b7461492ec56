/*
 * Drives the refer-a-friend screen. On attach it resets the view to an empty state and subscribes
 * to the view's click streams and to the mgm API's campaign and referral code streams. On detach
 * it drops the view and disposes every subscription. The code and share button appear only after a
 * campaign has loaded and a non-empty referral code has arrived, in either order, as tracked by
 * campaignLoaded and referralCode. A share click opens a confirmation dialog, and confirming hands
 * the code to the container for sharing.
 */
package ph.com.calmebex.netphone.referral.referfriend;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.base.BaseError;
import ph.com.calmebex.netphone.mgmapi.model.Campaign;
import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;
import ph.com.calmebex.netphone.referral.referfriend.interfaces.IReferFriendPresenter;
import ph.com.calmebex.netphone.referral.referfriend.interfaces.IReferFriendView;

import timber.log.Timber;

public class ReferFriendPresenter implements IReferFriendPresenter {
    private IReferFriendView view;
    private IReferralContainer container;
    /**
     * Holds every subscription made in subscribeEvents so detachView can cancel them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject IConsumerApi consumerApi;
    @Inject IMgmApi mgmApi;
    @Inject IAnalyticsManager analyticsManager;

    /**
     * Together with referralCode, this gates showing the code. Both fields outlive a detach, but
     * attach resets this one through showEmptyState.
     */
    private boolean campaignLoaded;
    private String referralCode;

    /**
     * The application's component fills the api and analytics fields, so they are usable right
     * after construction.
     */
    ReferFriendPresenter() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    /**
     * Resetting first ensures that later campaign and code events build on the empty state instead
     * of being overwritten by it.
     */
    private void initialize() {
        setupState();
        subscribeEvents();
    }

    private void setupState() {
        showEmptyState();
    }

    private void subscribeEvents() {
        disposables.add(view.getShareButtonClickedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                view.showShareConfirmDialog();
            }
        }));

        disposables.add(view.getProceedShareButtonClickedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                analyticsManager.trackEvent("mgm_copy_code_tab");
                container.shareReferralCode(referralCode);
            }
        }));

        disposables.add(view.getCopyCodeClickedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                analyticsManager.trackEvent("mgm_copy_code_tab");
            }
        }));

        // The campaign data itself is not used; its arrival only marks the campaign as loaded.
        mgmApi.getCampaign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Campaign>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable here lets detachView cancel this stream. The
                        // other API subscriptions below do the same.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Campaign campaign) {
                        onCampaignLoaded();
                    }
                });

        // An expired campaign resets the screen while the view is attached
        mgmApi.getCampaignError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseError result) {
                        if (result.getErrorCode() == 4014) {
                            showEmptyState();
                        }

                        // Every campaign error is logged, whether or not it resets the screen.
                        Timber.d(result.toString());
                    }
                });

        mgmApi.getReferralCodeResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String result) {
                        // The code is kept even when no campaign has loaded yet, so
                        // onCampaignLoaded can show it later.
                        referralCode = result;
                        showReferralCodeIfReady();
                    }
                });

        mgmApi.getReferralCodeError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseError result) {
                        Timber.d(result.toString());
                    }
                });
    }

    /**
     * Shows the code only when both conditions hold. For example, a code "X1" that arrives before
     * any campaign is stored but not shown, and the later campaign load displays it.
     */
    private void showReferralCodeIfReady() {
        if (campaignLoaded && referralCode != null && !referralCode.isEmpty()) {
            view.setReferralCode(referralCode);
            view.showCodeViews();

            view.hideProgress();
            view.showShareButton();
        }
    }

    private void onCampaignLoaded() {
        // This is set first, so a code arriving after this call passes the check in
        // showReferralCodeIfReady.
        campaignLoaded = true;

        view.showShareHeader();

        // Null or empty means the code hasn't arrived yet. Show the spinner and hide the code and
        // share button until showReferralCodeIfReady runs.
        if (referralCode == null || referralCode.isEmpty()) {
            view.showProgress();

            view.hideCodeViews();
            view.hideShareButton();
        } else {
            view.setReferralCode(referralCode);
            view.showCodeViews();

            view.hideProgress();
            view.showShareButton();
        }
    }

    /**
     * Clearing campaignLoaded means a code arriving later stays hidden until another campaign
     * loads. The view is checked for null before it is used.
     */
    private void showEmptyState() {
        campaignLoaded = false;

        if (view != null) {
            view.showCopiedHeader();

            view.hideProgress();
            view.hideCodeViews();
            view.hideShareButton();
        }
    }

    @Override
    public void attachView(IReferFriendView view) {
        // The container is fetched before initialize because share confirmations read it. It is
        // null if no context in the view's chain is a container.
        this.view = view;
        container = view.getContainer();

        initialize();
    }

    @Override
    public void detachView(IReferFriendView view) {
        // Unlike dispose, clear leaves the composite reusable, so a later attachView can add fresh
        // subscriptions.
        container = null;
        this.view = null;

        disposables.clear();
    }
}
