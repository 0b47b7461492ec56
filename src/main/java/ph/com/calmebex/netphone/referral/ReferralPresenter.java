/*
 * Connects the referral screen to the referral-code API and to analytics. attachView must run
 * first: it stores the view and its container, injects dependencies, shows the container's chosen
 * tab, and subscribes to page changes, retry clicks and the API's result and error streams.
 * detachView drops all of that. A received code hides the error screen, while errors show it only
 * until a code has arrived. A retry reads the cached profile's ssoId and requests a new fetch.
 */
package ph.com.calmebex.netphone.referral;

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
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.base.BaseError;
import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;
import ph.com.calmebex.netphone.referral.interfaces.IReferralPresenter;
import ph.com.calmebex.netphone.referral.interfaces.IReferralView;

public class ReferralPresenter implements IReferralPresenter {

    @Inject
    IMgmApi mgmApi;
    @Inject
    IProfileSource profileSource;
    @Inject
    IConsumerApi consumerApi;
    @Inject
    IAnalyticsManager analyticsManager;

    private IReferralView view;
    private IReferralContainer container;
    private CompositeDisposable disposables;
    /**
     * Null until the first code arrives, and never reset, because detachView leaves it as it is
     * across detach and reattach.
     */
    private String referralCode;

    public ReferralPresenter() {
        disposables = new CompositeDisposable();
    }

    @Override
    public void attachView(IReferralView view) {
        this.view = view;
        container = this.view.getContainer();
        // Injection runs on each attach, so the injected fields are null until the first
        // attachView.
        FreenetApplication.getApplicationComponent().inject(this);

        // Must follow injection, since it tracks analytics and subscribes to the injected API.
        restoreActiveTab();
    }

    private void restoreActiveTab(){
        int activeTab = container.getActiveTab();

        view.setActiveTab(activeTab);
        trackTab(activeTab);
        subscribe();
    }

    /**
     * Only positions 0 and 1 are tracked; any other value sends no event.
     */
    private void trackTab(int tab){
        switch (tab){
            case 0:
                analyticsManager.trackEvent("refer_a_friend_tab");
                break;
            case 1:
                analyticsManager.trackEvent("input_code_tab");
                break;
        }
    }

    private void subscribe(){
        // restoreActiveTab calls setActiveTab before this subscription exists, so any page event
        // it causes is missed here. That is why trackTab is called directly for the first tab.
        disposables.add(view.getPageChangeObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                trackTab(position);
            }
        }));

        disposables.add(view.getRetryClickObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Requires a cached profile, whose ssoId is passed to fetchReferralCode.
                final String ssoId = profileSource.getCachedProfile().getSsoId();
                mgmApi.fetchReferralCode(ssoId);
            }
        }));

        // Subscribed on io and observed on the main thread so that view calls happen on the UI
        // thread. The disposable is captured in onSubscribe because subscribe with an Observer
        // returns void.
        mgmApi.getReferralCodeResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After a failure, showError runs only while no code has been received.
                        // A code that already arrived keeps the current screen.
                        if(referralCode == null)
                            view.showError();
                    }

                    @Override
                    public void onNext(String value) {
                        // Stored so that later errors and submit failures no longer call
                        // showError.
                        referralCode = value;
                        view.hideError();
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
                    public void onNext(BaseError value) {
                        // Follows the same rule as onError above: an API error delivered as a
                        // value only shows the error screen while no code is held.
                        if(referralCode == null) {
                            view.showError();
                        }
                    }
                });
    }

    @Override
    public void detachView(IReferralView view) {
        container = null;
        this.view = null;
        // clear disposes every subscription but keeps the container usable, so a later attachView
        // can subscribe again.
        disposables.clear();
    }

}
