/*
 * Presents missions history by merging two streams: referral history from the mgm API and
 * accomplished missions from the consumer API. attachView injects dependencies, subscribes to the
 * view's retry and swipe events and to the data streams, then starts a fetch. Every subscription
 * goes into one CompositeDisposable, which detachView clears. Each data handler converts results
 * to DisplayAccomplishedMission items, stops the refresh spinner and sets a per-source flag.
 * updateViewState shows the empty screen only when both flags are false. A referral is flagged new
 * when it is a member referral dated after the stored last-seen time, which is marked again after
 * each batch.
 */
package ph.com.calmebex.netphone.myactivity.missions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.rewards.model.AccomplishedMission;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.IMgmManager;
import ph.com.calmebex.netphone.mgmapi.model.Referral;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer;
import ph.com.calmebex.netphone.myactivity.missions.interfaces.IMissionsHistoryPresenter;
import ph.com.calmebex.netphone.myactivity.missions.interfaces.IMissionsHistoryView;
import ph.com.calmebex.netphone.myactivity.missions.model.DisplayAccomplishedMission;

import timber.log.Timber;

public class MissionsHistoryPresenter implements IMissionsHistoryPresenter {
    @Inject
    IConsumerApi consumerApi;
    @Inject
    IProfileSource profileSource;
    @Inject
    IMgmApi mgmApi;
    @Inject
    IMgmManager mgmManager;
    @Inject
    IAnalyticsManager analyticsManager;
    private IMissionsHistoryView view;
    private ITransactionHistoryContainer container;
    /**
     * Holds every subscription made in bindObservers. detachView clears it rather than disposing
     * it, so the next attach can add subscriptions again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set from the latest referral result, while hasMissions is set from the latest missions
     * result; updateViewState reads both, and detach does not reset them.
     */
    private boolean hasMgmHistory;
    private boolean hasMissions;
    /**
     * Used only by parseOrNull, which runs on the main thread in the referral handler, so this
     * non-thread-safe formatter is never shared across threads. Because hh is paired with the a
     * marker, a time of 07:30:00 PM reads as 19:30.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");

    /**
     * Must run after view and container are set and injection has finished, because the
     * subscriptions below read those fields.
     */
    private void bindObservers() {
        // Retry taps and swipe-to-refresh both just refetch; the results arrive through the data
        // streams below, not here.
        disposables.add(view.getRetryButtonClickedObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        fetchData();
                    }
                }));

        disposables.add(view.getSwipeRefreshObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        fetchData();
                    }
                }));

        // Referral results are observed on the main thread so the handler can touch the view, and
        // onSubscribe adds the subscription to disposables.
        mgmApi.getReferralsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<List<Referral>>() {
                    @Override
                    public void onNext(List<Referral> referralList) {
                        // Any exception while building or showing the list is logged and kept from
                        // escaping onNext.
                        try {
                            List<DisplayAccomplishedMission> accomplishedMissions = new ArrayList<>();
                            String lastSeen = mgmManager.getLastSeen();
                            // Without a last-seen value nothing is flagged new. A value that
                            // cannot be parsed counts as missing.
                            Date lastSeenDate = parseOrNull(lastSeen);
                            for (Referral referral : referralList) {
                                Date referralDate = parseOrNull(referral.getDatetime());
                                // member referrals made after the last seen time are flagged as new
                                boolean isNew = lastSeenDate != null && referralDate != null && referral.getType().equals("MEMBER") && referralDate.after(lastSeenDate);
                                accomplishedMissions.add(DisplayAccomplishedMission.fromReferral(referral, isNew));
                            }

                            // The spinner stops even when the list is empty.
                            view.hideRefresh();
                            hasMgmHistory = accomplishedMissions.size() > 0 ? true : false;
                            // An empty list only clears the flag; the adapter keeps whatever
                            // referral section it had before.
                            if (hasMgmHistory) {
                                view.setMgmHistory(accomplishedMissions);
                            }
                            updateViewState();
                            // Runs after the view is updated. An exception earlier skips it, so
                            // the stored last-seen value stays as it was for the next batch.
                            mgmManager.markLastSeen();
                        } catch (Exception e) {
                            Timber.e(e.toString());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });

        mgmManager.observeNewUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean hasUnseen) {
                        // A false value does nothing; nothing in this class hides the icon.
                        if (hasUnseen) {
                            // Unseen referral updates show the info icon on the first tab.
                            container.setTabInfoIconVisible(0, true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                });

        // Works like the referral handler, but without the new-item check or the try/catch.
        consumerApi.getAccomplishedMissionsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<List<AccomplishedMission>>() {
                    @Override
                    public void onNext(List<AccomplishedMission> missionList) {
                        List<DisplayAccomplishedMission> accomplishedMissions = new ArrayList<>();
                        for (AccomplishedMission mission : missionList) {
                            accomplishedMissions.add(DisplayAccomplishedMission.fromAccomplishedMission(mission));
                        }
                        view.hideRefresh();
                        hasMissions = accomplishedMissions.size() > 0 ? true : false;
                        if (hasMissions) {
                            view.setMissions(accomplishedMissions);
                        }
                        updateViewState();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });

        consumerApi.getAccomplishedMissionsErrorObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError baseError) {
                        Timber.e(baseError.toString());
                        // Code 4045 recomputes the empty state from the current flags instead of
                        // showing the error screen, and hasMissions keeps its previous value.
                        // Every error stops the spinner and is sent to analytics.
                        if (baseError.errorCode == 4045) {
                            updateViewState();
                        } else {
                            view.showError();
                        }
                        view.hideRefresh();
                        logError(baseError.errorCode, baseError.errorDescription);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Returns null for null input, and for text that does not parse with dateFormat after logging
     * the failure, so callers treat both as a missing date.
     */
    private Date parseOrNull(String value) {
        if (value == null) {
            return null;
        }
        try {
            return dateFormat.parse(value);
        } catch (ParseException e) {
            Timber.e(e.toString());
            return null;
        }
    }

    private void logError(int errorCode, String errorDescription){
        analyticsManager.trackEventWithError("my_activity_page_error", errorCode, errorDescription);
    }

    /**
     * Asks both sources to reload for the cached profile's SSO id. The results come back on the
     * observables bound in bindObservers, not as return values. A cached profile and an access
     * token must already be present.
     */
    private void fetchData() {
        mgmApi.fetchReferrals(profileSource.getCachedProfile().getSsoId());
        consumerApi.checkAccomplishedMissionsChanged(profileSource.getCachedProfile().getSsoId(), consumerApi.getAccessToken().getAccessToken());
    }

    /**
     * One non-empty source is enough to hide the empty screen.
     */
    private void updateViewState() {
        if (!hasMissions && !hasMgmHistory) {
            view.showEmpty();
        } else {
            view.hideEmpty();
        }
    }

    /**
     * Order matters: container and the injected fields must be set before bindObservers uses them.
     * Subscribing before fetchData lets the handlers receive the first fetch's results. Injection
     * runs again on every attach.
     */
    @Override
    public void attachView(IMissionsHistoryView view) {
        this.view = view;
        this.container = this.view.getContainer();
        FreenetApplication.getApplicationComponent().inject(this);
        bindObservers();
        fetchData();
    }

    @Override
    public void detachView(IMissionsHistoryView view) {
        this.view = null;
        disposables.clear();
    }
}
