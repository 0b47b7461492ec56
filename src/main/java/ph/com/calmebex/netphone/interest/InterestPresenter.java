/*
 * Drives the interest screen. On attach it injects its dependencies, shows the cached profile's
 * interests as six fixed checkable options, listens for submit clicks and profile updates, and
 * requests a fresh profile. A submit with at least one checked option goes to the consumer API. An
 * OK status stops profile updates, refreshes the profile, optionally opens the main screen and
 * closes the container; FAILURE or an error shows a failure dialog and unlocks the screen.
 * attachView must run before anything else, because view, container, profile and the injected
 * fields are all set there.
 */
package ph.com.calmebex.netphone.interest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.auth.model.InterestResponse;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.interest.interfaces.IInterestContainer;
import ph.com.calmebex.netphone.interest.interfaces.IInterestPresenter;
import ph.com.calmebex.netphone.interest.interfaces.IInterestView;
import ph.com.calmebex.netphone.interest.model.DisplayInterest;

public class InterestPresenter implements IInterestPresenter {

    private IInterestContainer container;
    private IInterestView view;

    @Inject IProfileSource profileSource;

    @Inject IConnectApi connectApi;

    @Inject IConsumerApi consumerApi;

    @Inject IAnalyticsManager analyticsManager;

    /**
     * Read from the cache at attach. Its SSO id identifies the user on submit, and later profile
     * emissions do not replace it.
     */
    private Profile profile;

    /**
     * The profile-update subscription is kept apart from disposables, so a successful submit can
     * stop updates without ending the submit-click subscription.
     */
    private Disposable subscription;
    /**
     * Holds the submit-click subscription and each submit request; everything in it is disposed on
     * detach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private void subscribeToSubmitClicks() {
        disposables.add(view.getSubmitClickObservable()
                .subscribe(new Consumer<List<DisplayInterest>>() {
                    @Override
                    public void accept(List<DisplayInterest> interests) {
                        // Rows and the submit button are locked at once, so the selection cannot
                        // change or be sent again while a request is in flight.
                        view.setSubmitButtonEnabled(false);
                        view.setItemsClickable(false);

                        // Collects getInterest of each checked option, not its display text.
                        List<String> filtered = new ArrayList<>();
                        for (DisplayInterest interest : interests) {
                            if (interest.isChecked()) {
                                filtered.add(interest.getInterest());
                            }
                        }
                        // With nothing checked, no request is made: the success dialog is shown
                        // and the screen is unlocked straight away.
                        if (filtered.isEmpty()) {
                            view.showSubmitSuccess();
                            view.setSubmitButtonEnabled(true);
                            view.setItemsClickable(true);
                        } else {
                            submitInterests(filtered);
                        }
                    }
                })
        );

        // Each profile emission rebuilds the list from the profile's interests, which replaces any
        // unsaved checks the user has made.
        profileSource.observeProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Profile>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the stream can be stopped on a successful submit or on detach.
                        subscription = d;
                    }

                    @Override
                    public void onNext(Profile profile) {
                        applyInterests(profile.getInterests());
                    }
                });
    }

    private void submitInterests(List<String> interests) {

        // Authenticates with the consumer API's access token, while refreshProfile uses the
        // connect API's cached token.
        consumerApi.updateInterests(
                profile.getSsoId(),
                consumerApi.getAccessToken().getAccessToken(),
                interests
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<InterestResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to disposables so that detaching cancels an in-flight request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(InterestResponse interestResponse) {

                        String status = interestResponse.getStatus();
                        // Status is compared case-insensitively, so "ok" and "OK" match alike; a
                        // null status or any other value takes neither branch.
                        if (status != null && status.toUpperCase().equals("OK")) {
                            if (subscription != null) {
                                // The profile stream is stopped first, so the refreshed profile
                                // requested next is not applied to this list.
                                subscription.dispose();
                            }

                            refreshProfile();
                            //check if the main screen should be launched
                            if (container.shouldLaunchMain()) {
                                container.launchMain();
                            }
                            container.initViews();
                        } else if (status != null && status.toUpperCase().equals("FAILURE")) {
                            view.showSubmitFailure();
                            view.setSubmitButtonEnabled(true);
                            view.setItemsClickable(true);
                        }

                        // Reports every response, including one with a null status, using the
                        // status exactly as received.
                        analyticsManager.trackEventWithStatus(
                                "insert_interest_modal",
                                status
                        );

                        // Called by hand to finish after handling the single response.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer's error handling runs before the screen is unlocked.
                        super.onError(throwable);

                        view.showSubmitFailure();
                        view.setSubmitButtonEnabled(true);
                        view.setItemsClickable(true);

                        analyticsManager.trackEventWithStatus(
                                "insert_interest_modal",
                                "FAILURE"
                        );
                    }
                });

    }

    private void refreshProfile() {
        // Only starts a refresh; the result comes back through observeProfile, and only while that
        // stream is still subscribed.
        profileSource.refreshProfile(connectApi.getCachedToken().getAccessToken());
    }

    /**
     * Always starts from a freshly built list. A null or empty profile list leaves the options as
     * built; otherwise each option is checked exactly when the profile's list contains its
     * getInterest value.
     */
    private void applyInterests(List<String> profileInterests) {

        List<DisplayInterest> interests = buildInterestList();

        if (profileInterests != null && !profileInterests.isEmpty()) {
            for (DisplayInterest interest : interests) {
                interest.setChecked(profileInterests.contains(interest.getInterest()));
            }
        }

        view.setInterests(interests);
    }

    private List<DisplayInterest> buildInterestList() {

        List<DisplayInterest> interests = new ArrayList<>();
        // Six options in a fixed order. The first argument of each is the upper-cased form of the
        // second, so the two strings differ only in case and both follow the current locale's
        // string resources.
        interests.add(new DisplayInterest(
                view.getLabel(R.string.interests_value_life_balance).toUpperCase(),
                view.getLabel(R.string.interests_value_life_balance),
                R.drawable.ic_interest_life
        ));

        interests.add(new DisplayInterest(
                view.getLabel(R.string.interests_value_philippine_pride).toUpperCase(),
                view.getLabel(R.string.interests_value_philippine_pride),
                R.drawable.ic_interest_pinoy
        ));

        interests.add(new DisplayInterest(
                view.getLabel(R.string.interests_value_health_fitness).toUpperCase(),
                view.getLabel(R.string.interests_value_health_fitness),
                R.drawable.ic_interest_health
        ));

        interests.add(new DisplayInterest(
                view.getLabel(R.string.interests_value_data_insurgency).toUpperCase(),
                view.getLabel(R.string.interests_value_data_insurgency),
                R.drawable.ic_interest_data
        ));

        interests.add(new DisplayInterest(
                view.getLabel(R.string.interests_value_entertainment_junkie).toUpperCase(),
                view.getLabel(R.string.interests_value_entertainment_junkie),
                R.drawable.ic_interest_entertainment
        ));

        interests.add(new DisplayInterest(
                view.getLabel(R.string.interests_value_cyber_hustler).toUpperCase(),
                view.getLabel(R.string.interests_value_cyber_hustler),
                R.drawable.ic_interest_hustler
        ));

        return interests;
    }

    @Override
    public void attachView(IInterestView view) {
        this.view = view;
        // The container is the view's hosting Context, cast to IInterestContainer.
        container = this.view.getContainer();
        // Injection must happen before the profile source below is used.
        FreenetApplication.getApplicationComponent().inject(this);

        // The cached profile is used without a null check, so one must exist before the view
        // attaches.
        profile = profileSource.getCachedProfile();
        applyInterests(profile.getInterests());
        // The cached interests are shown before subscribing, so the list is filled even if the
        // profile stream has not emitted yet.
        subscribeToSubmitClicks();

        // The refresh is requested after subscribing, so its result reaches the profile observer.
        refreshProfile();
    }

    @Override
    public void detachView(IInterestView view) {

        if (subscription != null) {
            subscription.dispose();
        }

        // Cancels the submit-click subscription and any in-flight submit request.
        disposables.dispose();
    }
}
