/*
 * Presenter for the missions screen. attachView subscribes to the view's click, swipe and retry
 * streams and to the missions, missions-error, campaign and reward-receipt streams, and puts every
 * subscription in one CompositeDisposable that detachView clears. Loads are only requested here
 * through consumerApi.loadMissions and mgmApi.fetchCampaign; results come back later through the
 * observed streams on the main thread. Incoming missions are filtered, a refer mission is appended
 * when a campaign is cached, and the mission-select tutorial may be posted. The cached campaign
 * and the pending-tutorial flag are not reset on detach, so they carry over to the next attach.
 */
package ph.com.calmebex.netphone.main.missions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.commons.utils.FreeAppUtility;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.missions.interfaces.IMissionsPresenter;
import ph.com.calmebex.netphone.main.missions.interfaces.IMissionsView;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.model.Campaign;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.rewards.RewardsReceipt;
import ph.com.calmebex.netphone.tutorial.ITutorialCache;

import timber.log.Timber;

public class MissionsPresenter implements IMissionsPresenter {

    @Inject
    IConsumerApi consumerApi;
    @Inject IProfileSource profileSource;
    @Inject
    IMgmApi mgmApi;
    @Inject
    IAnalyticsManager analyticsManager;
    @Inject
    IRewardsManager rewardsManager;
    @Inject
    ITutorialCache tutorialCache;
    /**
     * Null when the view's context chain has no IMainContainer, and null again after detachView.
     */
    private IMainContainer container;
    private IMissionsView view;

    /**
     * Holds every subscription made in attachView, including those added in onSubscribe. clear()
     * disposes them all and leaves the composite reusable for the next attach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until the first campaign arrives; while it is null, filterMissions appends no refer
     * mission.
     */
    private Campaign campaign = null;
    /**
     * True when the tutorial was due but the view could not post it yet; showTutorialIfNeeded then
     * keeps trying on later calls.
     */
    private boolean tutorialPending = false;

    public MissionsPresenter() {
        // The @Inject fields stay null until this call returns, so nothing may use them earlier.
        FreenetApplication.getApplicationComponent().inject(this);
    }

    /**
     * Filters out missions which are not being shown.
     */
    private List<Mission> filterMissions(List<Mission> missions) {
        List<Mission> list = new ArrayList<>();

        // Walks by index and keeps each mission whose case reaches the break; a continue skips the
        // add below.
        for(int ctr = 0; ctr < missions.size(); ctr++) {

            String event = missions.get(ctr).getEvent();
            String packageName = missions.get(ctr).getAppPackageName();

            // A string switch throws NullPointerException on a null event, so every mission must
            // carry an event.
            switch (event) {
                case "DOWNLOADFRSTORE":
                case "DOWNLOADFRUPDATER": // intentional fallthrough
                    // Download missions are shown only while their app is not installed; an
                    // installed target means the mission is already done.
                    if(FreeAppUtility.isAppInstalled(view.getContext(), packageName)) {
                        continue;
                    }
                    break;

                case "LAUNCH":
                    // Launch missions are the reverse and need the app installed. For example,
                    // LAUNCH for an absent package plus a SURVEY filters down to just the SURVEY.
                    if(!FreeAppUtility.isAppInstalled(view.getContext(), packageName)) {
                        continue;
                    }
                    break;
                case "COMPLETEPROFILE":
                case "BROWSE":
                case "REFER":
                case "ACTIVATEBAM":
                case "SIGNIN":
                case "SURVEY": // intentional fallthrough
                    break;
                // Any event not listed here, including a new server-side one, is dropped rather
                // than shown.
                default: // fallback to not showing this.
                    continue;
            }

            list.add(missions.get(ctr));
        }

        // The refer mission always goes last and needs campaign, which observeCampaign sets
        // asynchronously; a list filtered before the campaign arrives lacks it.
        if(campaign != null) {
            Timber.d("added mission campaign");
            list.add(createReferMission());
        }
        return list;
    }

    private void handleMissionClick(Mission mission) {
        if (container != null) {
            // Refer missions, such as the one built by createReferMission, open the side panel;
            // all others open the detail screen.
            if (mission.getEvent().equals("REFER")) {
                Timber.d("launch referer mission");
                container.showSideMgm();
            } else {
                container.openMissionDetail(mission, 1);
            }
        } else {
            Timber.d("Container is null");
        }
    }

    private void trackMissionClick(Mission mission) {
        // Logs the click with the mission's company, event and premium value.
        analyticsManager.logEvent("mission_page_mission_click", mission.getCompany(), mission.getEvent(), mission.getPremium());
    }

    private void observeMissionClicks() {
        // Subscribing is what installs the adapter's click listener in MissionsView, so clicks
        // before attachView are not delivered.
        Disposable disposable = view.getMissionClickedObservable().subscribe(new Consumer<Mission>() {
            @Override
            public void accept(Mission mission) throws Exception {
                handleMissionClick(mission);
                trackMissionClick(mission);
            }
        });
        disposables.add(disposable);
    }

    /**
     * A swipe refetches missions and campaign and checks points.
     */
    private void observeSwipeRefresh() {
        Disposable disposable = view.getSwipeRefreshObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                fetchMissions();
                refreshCampaign();
                checkPointsChanged();
            }
        });
        disposables.add(disposable);
    }

    private void observeErrorClicks() {
        // Retry from the error screen does what a swipe does, except checkPointsChanged.
        Disposable disposable = view.getErrorClickObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                fetchMissions();
                refreshCampaign();
            }
        });
        disposables.add(disposable);
    }

    private void observeMissions() {
        // Results arrive here after any loadMissions call, including those triggered by campaign,
        // swipe, retry and reward receipts.
        consumerApi.getMissionsObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseOnNextObserver() {
            public void handleMissions(List<Mission> list) {
                // Ends the swipe spinner and removes any earlier error screen before the new list
                // is shown.
                view.stopRefreshing();
                view.hideError();

                // filter list for presentation
                List<Mission> missions = filterMissions(list);

                // An empty filtered list leaves the adapter untouched and shows the empty screen.
                if (missions.isEmpty()) {
                    view.showEmpty();

                } else {
                    // The tutorial check follows setMissions because postMissionSelectTutorial
                    // needs the adapter to hold items.
                    view.setMissions(missions);
                    view.hideEmpty();
                    showTutorialIfNeeded();
                }
            }

            @Override
            public void onNext(Object o) {
                // Unchecked cast; the missions stream is assumed to emit List<Mission>.
                List<Mission> missions = (List<Mission>) o;

                handleMissions(missions);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adding the upstream disposable lets detachView stop delivery to a view that is
                // gone.
                disposables.add(d);
            }
        });


        // Errors go to the error screen and are logged to analytics with their code and
        // description.
        consumerApi
        .getMissionsErrorObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseOnNextObserver() {
            public void handleError(BaseError error) {
                view.stopRefreshing();

                // The error screen is shown over whatever list or empty state was already
                // displayed; neither is cleared.
                view.showError();

                // logging error
                analyticsManager.logEvent("mission_page_page_error", error.errorCode, error.errorDescription);
            }

            @Override
            public void onNext(Object o) {
                handleError((BaseError) o);

            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Caches the campaign for filterMissions, then calls fetchMissions.
     */
    private void observeCampaign() {
        // On each campaign the presenter caches it and reloads missions, so the next filtered list
        // gains the refer mission.
        mgmApi.getCampaignObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseOnNextObserver() {
            public void handleCampaign(Campaign campaign) {
                Timber.d("Got campaign");
                MissionsPresenter.this.campaign = campaign;
                fetchMissions();
            }

            @Override
            public void onNext(Object o) {
                handleCampaign((Campaign) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Each reward receipt refetches missions and checks points.
     */
    private void observeRewardReceipts() {
        rewardsManager
        .observeReceipts()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseOnNextObserver() {
            public void handleReceipt(RewardsReceipt receipt) {
                // A reward can change which missions apply, for example a completed one, so the
                // list is reloaded.
                fetchMissions();
                checkPointsChanged();
            }

            @Override
            public void onNext(Object o) {
                handleReceipt((RewardsReceipt) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    private void fetchMissions() {
        // Assumes a cached profile always exists, logged in or not.
        String ssoId = profileSource.getCachedProfile().getSsoId();

        // Null and empty SSO IDs both become "", so loadMissions is never passed null.
        if (ssoId != null && !ssoId.isEmpty()) {
            consumerApi.loadMissions(ssoId);
        } else {
            consumerApi.loadMissions("");
        }
    }

    private void refreshCampaign() {
        mgmApi.fetchCampaign();
    }

    private void checkPointsChanged() {
        // Unlike fetchMissions, the SSO ID goes through unchanged, even when it is null or empty,
        // along with the current access token.
        consumerApi.checkPointsChanged(
                profileSource.getCachedProfile().getSsoId(),
                consumerApi.getAccessToken().getAccessToken()
        );
    }

    /**
     * Worked trace: stage 2, but the view is not yet user-visible, so the post fails and
     * tutorialPending becomes true. A later recheckTutorial with the view visible and items
     * present then posts, and tutorialPending returns to false.
     */
    private void showTutorialIfNeeded() {
        // Runs only for logged-in users, either at tutorial step 2 or once tutorialPending is true.
        // After that, tutorialPending alone keeps this branch running on later calls.
        if(profileSource.isLoggedIn() && (tutorialCache.getValue().getStage() == 2 || tutorialPending)) {
            // postMissionSelectTutorial posts the tutorial only when the view is visible and has
            // items, and returns whether it did.
            tutorialPending = !view.postMissionSelectTutorial();
        }
    }

    /**
     * Uses the REFER event, so handleMissionClick routes it to showSideMgm. It reads campaign's
     * icon, so it must only be called with campaign non-null.
     */
    private Mission createReferMission() {
        return new Mission(
                "Refer a Friend",
                campaign.getIcon(),
                "Refer a Friend to earn Rewards",
                "REFER",
                0,
                null,
                "FREENET_MGM",
                0,
                null,
                null,
                null);
    }

    @Override
    public void attachView(IMissionsView view) {
        this.view = view;
        this.container = view.getContainer();

        observeMissionClicks();
        observeSwipeRefresh();
        observeErrorClicks();
        observeMissions();
        observeCampaign();
        observeRewardReceipts();

        Timber.d("missions onAttach()");
    }

    @Override
    public void loadMissions() {

    }

    @Override
    public void recheckTutorial() {
        showTutorialIfNeeded();
    }

    @Override
    public void detachView(IMissionsView view) {
        this.view = null;
        this.container = null;
        // clear(), not dispose(), so the same composite can collect subscriptions again on the
        // next attachView.
        disposables.clear();
    }
}
