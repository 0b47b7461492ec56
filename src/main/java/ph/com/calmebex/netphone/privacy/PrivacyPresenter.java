/*
 * Drives the privacy screen. attachView injects dependencies and starts loading, then the
 * presenter mirrors five consent checkboxes in boolean fields and reacts to the view's button,
 * dialog and back-press streams. Loaded policies and load errors arrive through the consent API's
 * streams; they set the view's text, loading and error screens and the starting checkbox values.
 * Submitting sends the five flags with the user's MSISDN and, on success, tells the privacy
 * manager the policy is accepted. Every subscription goes into one CompositeDisposable that
 * detachView clears.
 */
package ph.com.calmebex.netphone.privacy;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consentapi.IConsentApi;
import ph.com.calmebex.netphone.consentapi.base.BaseConsentApiError;
import ph.com.calmebex.netphone.consentapi.model.ConsentResponse;
import ph.com.calmebex.netphone.consentapi.model.GetConsentDetails;
import ph.com.calmebex.netphone.consentapi.model.PrivacyPolicy;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.privacy.interfaces.IPrivacyContainer;
import ph.com.calmebex.netphone.privacy.interfaces.IPrivacyPresenter;
import ph.com.calmebex.netphone.privacy.interfaces.IPrivacyView;

import timber.log.Timber;

public class PrivacyPresenter implements IPrivacyPresenter {

    @Inject
    IConsentApi consentApi;

    @Inject
    IPrivacyManager privacyManager;

    @Inject
    IProfileSource profileSource;

    /**
     * view and container are set in attachView and used by every handler.
     */
    private IPrivacyView view;
    private IPrivacyContainer container;
    private CompositeDisposable disposables;

    /**
     * Stays null when the user is not logged in; fetchConsentDetails then calls
     * refreshPrivacyPolicy instead.
     */
    private String msisdn;

    /**
     * Current checkbox states, seeded from the loaded consent and then updated by each
     * check-change stream; submitConsent sends exactly these values.
     */
    private boolean advertisingChecked;
    private boolean profilingChecked;
    private boolean profileSharingChecked;
    private boolean creditScoringChecked;
    private boolean thirdPartyAdChecked;
    /**
     * Becomes true after the first policy with text is shown; from then on, errors other than
     * RecordNotFound no longer bring up the error screen.
     */
    private boolean policyLoaded;
    /**
     * Consent as last loaded from the server; the back-press handler compares it with the checkbox
     * fields to detect unsaved changes.
     */
    private GetConsentDetails consentDetails;

    public PrivacyPresenter() {
        this.disposables = new CompositeDisposable();
    }

    private void initialize() {
        // The result streams are subscribed before fetchConsentDetails starts the request.
        loadPolicy();
        bindViewEvents();
        if (profileSource.isLoggedIn()) {
            msisdn = profileSource.getCachedProfile().getMin();
        } else {
            // When logged out, all five checkboxes and the update button are disabled and msisdn
            // stays null.
            disableCheckboxes();
        }
        fetchConsentDetails();
        view.showLoadingScreen();
    }

    private void applyConsentDetails(GetConsentDetails consent) {
        // A null consent leaves the checkbox fields as they are; otherwise each of the five
        // details must be non-null.
        if (consent != null) {
            advertisingChecked = consent.getAdvertising().isEnabled();
            profilingChecked = consent.getProfiling().isEnabled();
            profileSharingChecked = consent.getProfileSharing().isEnabled();
            creditScoringChecked = consent.getCreditScoring().isEnabled();
            thirdPartyAdChecked = consent.getThirdPartyAdvertising().isEnabled();
        }
    }

    private void bindViewEvents() {
        // track checkbox states
        disposables.add(view.getAdvertisingCheckChangedObservable().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                advertisingChecked = isChecked;
            }
        }));
        disposables.add(view.getProfilingCheckChangedObservable().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                profilingChecked = isChecked;
            }
        }));
        disposables.add(view.getProfileSharingCheckChangedObservable().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                profileSharingChecked = isChecked;
            }
        }));
        disposables.add(view.getCreditScoringCheckChangedObservable().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                creditScoringChecked = isChecked;
            }
        }));
        disposables.add(view.getThirdPartyAdCheckChangedObservable().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                thirdPartyAdChecked = isChecked;
            }
        }));

        disposables.add(view.getUpdateButtonClickedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // With every box unchecked, the info dialog is shown and nothing is sent; any
                // single checked box submits all five current values.
                if (!advertisingChecked
                        && !profilingChecked
                        && !profileSharingChecked
                        && !creditScoringChecked
                        && !thirdPartyAdChecked) {
                    view.showInfoDialog();
                } else {
                    submitConsent();
                }
            }
        }));

        disposables.add(view.getSuccessDialogDismissedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // container.initViews is the shared exit path; in PrivacyActivity it finishes the
                // activity with a fade.
                container.initViews();
            }
        }));

        disposables.add(view.getUnstableConnectionDialogDismissedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                container.initViews();
            }
        }));

        disposables.add(view.getErrorDialogRetryObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Retrying from the error dialog resends the current checkbox values, not the ones
                // first attempted.
                submitConsent();
            }
        }));

        disposables.add(view.getErrorScreenRetryObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The outcome of this fetch comes back through the subscriptions made in
                // loadPolicy.
                view.hideErrorScreen();
                view.showLoadingScreen();
                fetchConsentDetails();
            }
        }));

        disposables.add(view.getOnBackPressedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Example: advertising loaded as true with its box now unchecked makes the values
                // differ, so the wait dialog is shown instead of leaving. With no consent loaded
                // yet, back always leaves.
                if (consentDetails != null &&
                        (consentDetails.getAdvertising().isEnabled() != advertisingChecked ||
                                consentDetails.getProfiling().isEnabled() != profilingChecked ||
                                consentDetails.getProfileSharing().isEnabled() != profileSharingChecked ||
                                consentDetails.getCreditScoring().isEnabled() != creditScoringChecked ||
                                consentDetails.getThirdPartyAdvertising().isEnabled() != thirdPartyAdChecked)) {
                    view.showWaitDialog();
                } else {
                    container.initViews();
                }
            }
        }));

        disposables.add(view.getWaitDialogOkClickedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // OK only closes the wait dialog and keeps the user on the screen with the unsaved
                // changes; Cancel below leaves without submitting.
                view.hideWaitDialog();
            }
        }));

        disposables.add(view.getWaitDialogCancelClickedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                container.initViews();
            }
        }));
    }

    private void loadPolicy() {
        consentApi.getPrivacyPolicy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<PrivacyPolicy>() {
                    @Override
                    public void onNext(PrivacyPolicy value) {
                        // A policy with empty or null text is ignored and the loading screen stays
                        // up; value itself is dereferenced, so it must be non-null.
                        if (!TextUtils.isEmpty(value.getPolicy())) {
                            Timber.d(value.toString());
                            view.setPrivacyPolicy(value);
                            view.hideLoadingScreen();
                            view.hideErrorScreen();
                            policyLoaded = true;
                            // The checkbox fields are seeded from the same consent that is then
                            // stored, so right after a load the back-press comparison finds no
                            // differences.
                            applyConsentDetails(value.getConsent());
                            consentDetails = value.getConsent();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that detachView disposes this subscription together with the
                        // view event subscriptions.
                        disposables.add(d);
                    }
                });

        consentApi.getResponseErrors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseConsentApiError>() {
                    @Override
                    public void onNext(BaseConsentApiError value) {
                        Timber.e(value.toString());
                        // RecordNotFound triggers a conditional refetch with the same msisdn
                        // instead of an error screen; value and its type must be non-null here.
                        if (value.getType().equals("RecordNotFound")) {
                            fetchPrivacyPolicyIfModified();
                        } else {
                            // Other errors show the error screen only while nothing is loaded;
                            // after a successful load they are only logged.
                            if (!policyLoaded) {
                                view.hideLoadingScreen();
                                view.showErrorScreen();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void disableCheckboxes() {
        view.setAdvertisingCheckboxEnabled(false);
        view.setProfilingCheckboxEnabled(false);
        view.setProfileSharingCheckboxEnabled(false);
        view.setCreditScoringCheckboxEnabled(false);
        view.setThirdPartyAdCheckboxEnabled(false);
        view.setUpdateButtonEnabled(false);
    }

    private void fetchConsentDetails() {
        if (msisdn != null && !msisdn.isEmpty()) {
            consentApi.fetchPrivacyPolicy(msisdn);
        } else {
            consentApi.refreshPrivacyPolicy();
        }
    }

    private void fetchPrivacyPolicyIfModified() {
        consentApi.fetchPrivacyPolicyIfModified(msisdn, 1);
    }

    private void submitConsent() {
        consentApi.updateConsent(msisdn, advertisingChecked, profilingChecked,
                profileSharingChecked, creditScoringChecked, thirdPartyAdChecked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseOnNextObserver<ConsentResponse>() {
                    @Override
                    public void onNext(ConsentResponse value) {
                        Timber.d(value.toString());
                        // A response carrying an error shows the retryable error dialog; only a
                        // response without one marks the policy accepted in the manager, which
                        // pushes false into its state subject.
                        if (value.getError() != null) {
                            view.showErrorDialog();
                        } else {
                            view.showSuccessDialog();
                            privacyManager.setPolicyAccepted(true);
                        }

                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call, as opposed to an error response, shows the unstable
                        // connection dialog, and dismissing that dialog leaves the screen.
                        view.showUnstableConnectionDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Binds the view to this presenter and starts loading the privacy policy.
     *
     * @param view View to be bound.
     */
    @Override
    public void attachView(IPrivacyView view) {
        this.view = view;
        // The container comes from the view, so the view must be set first.
        this.container = this.view.getContainer();
        // Injection must precede initialize, which uses consentApi and profileSource straight
        // away.
        FreenetApplication.getApplicationComponent().inject(this);
        initialize();
    }

    /**
     * Unbinds the view and disposes all subscriptions of this presenter.
     *
     * @param view View to be unbound.
     */
    @Override
    public void detachView(IPrivacyView view) {
        // clear disposes every tracked subscription but leaves the CompositeDisposable usable, so
        // a later attachView can add new ones.
        disposables.clear();
    }

}
