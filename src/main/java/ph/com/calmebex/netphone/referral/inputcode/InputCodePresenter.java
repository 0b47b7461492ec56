/*
 * Drives the referral-code entry screen. On attach it hides the input, subscribes to the API's
 * campaign, code and error streams and to the view's submit stream, then asks the API to fetch
 * referral data for the cached profile. A campaign emission shows the input and button, an error
 * emission hides them again, and a submit click disables the button and posts the code for the
 * current campaign. Every subscription goes into one CompositeDisposable that detachView clears,
 * so a later attachView subscribes afresh. attachView sets view and referralContainer, and
 * detachView nulls them.
 */
package ph.com.calmebex.netphone.referral.inputcode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.base.BaseError;
import ph.com.calmebex.netphone.mgmapi.model.Campaign;
import ph.com.calmebex.netphone.mgmapi.model.PostReferralResponse;
import ph.com.calmebex.netphone.mgmapi.model.ReferralCode;
import ph.com.calmebex.netphone.referral.inputcode.interfaces.IInputCodePresenter;
import ph.com.calmebex.netphone.referral.inputcode.interfaces.IInputCodeView;
import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;

import timber.log.Timber;

public class InputCodePresenter implements IInputCodePresenter {

    private IInputCodeView view;
    private IReferralContainer referralContainer;
    private CompositeDisposable disposables;

    @Inject
    IMgmApi mgmApi;

    @Inject
    IProfileSource profileSource;

    @Inject
    IAnalyticsManager analyticsManager;

    /**
     * Read once in the constructor from the profile source's cache. Its SSO id is used for the
     * fetch and for every post.
     */
    private Profile profile;
    /**
     * Latest campaign from the API stream. It is null until the first emission, and submitCode
     * returns early while it is null.
     */
    private Campaign campaign;

    /**
     * Injection must run first, because profileSource is empty until inject fills it. The
     * disposable container is made here rather than in attachView, so one container serves every
     * attach and detach cycle.
     */
    InputCodePresenter() {
        FreenetApplication.getApplicationComponent().inject(this);
        disposables = new CompositeDisposable();
        profile = profileSource.getCachedProfile();
    }


    /**
     * Order matters: the views are reset to the hidden state, then the subscriptions are set up,
     * and only then is the fetch started, so the subscribers are already in place when its results
     * arrive.
     */
    private void initialize() {
        resetViews();
        bindObservables();
        fetchReferralStatus();
    }

    /**
     * Runs on each submit click after the button has been disabled. Every exit path re-enables it,
     * either directly on an early return or through onComplete after the post finishes or fails.
     */
    private void submitCode(String code){
        ReferralCode referralCode = new ReferralCode(code);

        // With no campaign received yet there is nothing to post to, so the click is dropped
        // without any message.
        if(campaign == null){
            view.setSubmitButtonEnabled(true);
            return;
        }

        // Codes under six characters are rejected locally without a request. "AB12C" has length 5
        // and shows the inline error, while "AB12CD" goes on to the post.
        if(code.length() < 6){
            view.showInlineError();
            view.setSubmitButtonEnabled(true);
            return;
        }

        // Runs the request on the IO scheduler and delivers the result on the main thread, because
        // the callbacks touch views.
        mgmApi.postReferral(campaign.getId(), profile.getSsoId(), referralCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<PostReferralResponse>() {
                    @Override
                    public void onNext(PostReferralResponse postReferralResponse) {

                        // The status is lower-cased before the comparison, so "OK" and "Ok" also
                        // count as success.
                        if (postReferralResponse.getStatus().toLowerCase().equals("ok")) {
                            analyticsManager.trackEvent("mgm_input_code");

                            // A reward toast needs both awarded equal to 1 and a positive point
                            // count. Awarded 1 with 0 points shows nothing.
                            if(postReferralResponse.getAwarded() == 1){
                                if(postReferralResponse.getPoints() > 0){
                                    view.showRewardsToast(postReferralResponse.getPoints());
                                }
                            }

                            // On success, control goes back to the container through initViews,
                            // after any toast has been shown.
                            referralContainer.initViews();
                        } else {
                            BaseError baseError = postReferralResponse.getError();

                            // A failed status with no error object tracks no event and shows
                            // nothing. Only the button is re-enabled.
                            if (baseError != null) {
                                analyticsManager.trackEventWithErrorCode("mgm_input_code", baseError.getErrorCode());

                                // 4002 and 4013 show the inline error line, and any code not
                                // listed opens the network error dialog.
                                switch (baseError.getErrorCode()) {
                                    case 4002:
                                        view.showInlineError();
                                        break;

                                    case 4013:
                                        view.showInlineError();
                                        break;

                                    // 4034 is split by its detail text. The phrase "not a newly
                                    // registered account", in any case, shows the mgm error, and
                                    // any other or null detail shows the inline error.
                                    case 4034:
                                        if (baseError.getErrorDetails() != null && baseError.getErrorDetails().equalsIgnoreCase("not a newly registered account")) {
                                            view.showMgmError();
                                        } else {
                                            view.showInlineError();
                                        }
                                        break;

                                    default:
                                        view.showNetworkErrorDialog();
                                        break;
                                }
                            }
                        }

                        // onNext calls onComplete itself, so the button is re-enabled whichever
                        // branch ran above.
                        onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that detachView can cancel a running post before the view
                        // reference is nulled.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error opens the network error dialog and re-enables the
                        // button.
                        view.showNetworkErrorDialog();
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        view.setSubmitButtonEnabled(true);
                    }
                });
    }

    private void bindObservables() {

        // Each click carries the edit text content at click time. The button is disabled first, so
        // further taps are blocked while the post runs.
        disposables.add(view.getSubmitButtonClickedObservable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.setSubmitButtonEnabled(false);
                        submitCode(s);
                    }
                })
        );

        // The emitted value is unused. Any emission allows submitting, which lets the submit
        // button enable once there is text.
        mgmApi.getReferralCodeObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        view.setSubmitAllowed(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        // Each campaign emission replaces the stored campaign and shows the input, so later posts
        // use the newest campaign.
        mgmApi.getCampaignObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Campaign>() {
                    @Override
                    public void onNext(Campaign latestCampaign) {
                        campaign = latestCampaign;
                        showCampaign();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        // An error from the code fetch hides the input and button, puts the error description
        // back, then logs the error.
        mgmApi.getReferralCodeErrorObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError baseError) {
                        resetViews();
                        Timber.e(baseError.toString());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Reveals the controls that resetViews hides and switches the description to the loading
     * string.
     */
    private void showCampaign(){
        view.showLoadingDescription();
        view.showCodeInput();
        view.showSubmitButton();
    }

    /**
     * The hidden starting state: error description shown, and input, inline error and button
     * hidden. initialize and the fetch-error stream both return the screen to it.
     */
    private void resetViews(){
        view.showErrorDescription();
        view.hideCodeInput();
        view.hideInlineError();
        view.hideSubmitButton();
    }

    /**
     * Only starts the fetch. Its results come back through the streams subscribed in
     * bindObservables.
     */
    private void fetchReferralStatus(){
        mgmApi.fetchReferralCode(profile.getSsoId());
    }

    /**
     * The container is read from the view before initialize, because success handling in
     * submitCode calls into it.
     */
    @Override
    public void attachView(IInputCodeView view) {
        this.view = view;
        this.referralContainer = this.view.getContainer();
        initialize();
    }

    /**
     * clear disposes every subscription but leaves the container usable, which the next attachView
     * relies on when it subscribes again. The passed view is not compared with the stored one.
     */
    @Override
    public void detachView(IInputCodeView view) {
        this.referralContainer = null;
        this.view = null;
        this.disposables.clear();
    }
}
