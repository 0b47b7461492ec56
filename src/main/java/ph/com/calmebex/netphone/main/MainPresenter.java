/*
 * Presenter for the main screen. attachView stores the view and its container, gets its
 * dependencies injected from the application component, and subscribes to streams from the MGM
 * manager, consumer API, rewards manager, privacy manager, updater, view and container. Every
 * subscription goes into one CompositeDisposable, which detachView disposes. After subscribing,
 * attachView starts the first loads (authentication, missions, enterprise apps, campaign, first
 * ad, update check) and sends the container's launch details either to analytics events or to a
 * screen. Clicks on navigation tabs turn into ad requests, the missions-tab flag and tab
 * analytics.
 */
package ph.com.calmebex.netphone.main;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.ads.IAdManager;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessToken;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.IMgmManager;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.rewards.RewardsReceipt;
import ph.com.calmebex.netphone.updater.IUpdaterSource;
import ph.com.calmebex.netphone.updater.model.Update;
import ph.com.calmebex.netphone.updater.model.UpdateError;

import timber.log.Timber;

public class MainPresenter implements IMainPresenter {
    /**
     * Taken from the view in attachView; every container call here assumes that attachView has
     * already run.
     */
    private IMainContainer container;
    private IMainView view;

    /**
     * Created anew on each attach and disposed in detachView, so a second attach starts with a
     * fresh set.
     */
    private CompositeDisposable disposables;

    /**
     * These injected fields are filled when attachView calls the application component's inject,
     * not at construction, so they are null before attach.
     */
    @Inject
    IConsumerApi consumerApi;

    @Inject
    IMgmApi mgmApi;

    @Inject
    IRewardsManager rewardsManager;

    @Inject
    IProfileSource profileSource;

    @Inject
    IAnalyticsManager analyticsManager;

    @Inject
    IFirebaseAnalyticsManager firebaseAnalyticsManager;

    @Inject
    IAdManager adManager;

    @Inject
    IUpdaterSource updaterSource;

    @Inject
    IPrivacyManager privacyManager;

    @Inject
    IMgmManager mgmManager;


    /**
     * Profile cached at attach time. Its ssoId is used for authentication and for each packages
     * refresh triggered by a token or a reward, while refreshAccountData reads the cache again.
     */
    private Profile profile;

    private boolean hasInitialized = false;


    @Override
    public void attachView(final IMainView view) {
        // The view and container must be stored before any subscription below, because the
        // callbacks reach them through these fields.
        this.view = view;
        this.container = view.getContainer();


        // Injection has to come before the profile lookup and all subscriptions, since they all
        // use the injected fields.
        FreenetApplication.getApplicationComponent().inject(this);

        disposables = new CompositeDisposable();
        // The authenticate and loadMissions calls further down use this profile's ssoId, so a
        // cached profile has to exist at attach time.
        profile = profileSource.getCachedProfile();

        //Startup Tutorial
        boolean shouldShowStartUpScreen = container.getLaunchTab() == 0;
        // Example: launch tab 0 shows the startup screen and tabs 1 to 3 hide it; a mandatory
        // update later sets this to false anyway.
        this.view.setShouldShowStartUp(shouldShowStartUpScreen);
        // The emitted value picks one pair: the drawer badge with the My Activity badge shown when
        // true, or both hidden when false.
        disposables.add(mgmManager.observeNewUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean shouldShow) throws Exception {
                        if (shouldShow) {
                            container.showDrawerBadge();
                            container.showMyActivityBadge();
                        } else {
                            container.hideDrawerBadge();
                            container.hideMyActivityBadge();
                        }
                    }
                }));

        //Handle Access Token
        consumerApi.getAccessTokenObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<AccessToken>() {
                    @Override
                    public void onNext(AccessToken accessToken) {
                        // Every token emission re-requests the subscription packages, which need
                        // the current token.
                        refreshSubscriptionPackages();
                    }

                    // subscribe(Observer) returns nothing, so the subscription is kept through
                    // onSubscribe instead of a return value.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });


        //Handle Rewards Events
        disposables.add(rewardsManager.observeReceipts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RewardsReceipt>() {
                    @Override
                    public void accept(RewardsReceipt rewardsReceipt) throws Exception {

                       // Receipts of this type get no tracking, no page and no packages refresh.
                       if (!rewardsReceipt.getType().equals("DOWNLOADFRSTORE")) {

                           // Each handled receipt logs the completed mission and shows a toast,
                           // even when the mission name is null; only the second analytics call
                           // requires a name.
                           firebaseAnalyticsManager.logCompletedMission(rewardsReceipt.getDetails().getMissionName(), rewardsReceipt
                               .getDetails().getMissionType(), rewardsReceipt.getDetails().getMissionIsPremium());
                           container.showRewardToast(rewardsReceipt.getDetails().getRewardValue(), rewardsReceipt
                               .getDetails().getRewardType());
                           if (rewardsReceipt.getDetails().getMissionName() != null) {
                               analyticsManager.trackMissionRewardSuccess(rewardsReceipt.getDetails().getMissionName(),
                                   rewardsReceipt
                                       .getDetails().getMissionType(), rewardsReceipt.getDetails().getMissionIsPremium());
                           }

                           // After a handled reward, the subscription packages are requested again
                           // with the current token.
                           refreshSubscriptionPackages();
                       }
                    }
                }));

        // The rewards, MGM, token, privacy and updater streams subscribe on the io scheduler and
        // deliver on the main thread, so their callbacks can touch the view; the view and
        // container streams have no schedulers set.
        disposables.add(rewardsManager.observeRewardCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The index from the rewards manager picks the tab whose check dialog shows.
                        MainPresenter.this.view.showCheckDialog(integer);
                    }
                }));

        //Handle Privacy Manager Events
        disposables.add(privacyManager.getStateSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean privacyAccepted) throws Exception {
                        // With no update pending, the emitted state is dropped and neither show
                        // nor hide is called.
                        if (!privacyManager.isUpdatePending()) return;

                        if (privacyAccepted) {
                            MainPresenter.this.view.showPolicyUpdate();
                        } else {
                            MainPresenter.this.view.hidePolicyUpdate();
                        }
                    }
                }));


        //Handle Navigation Bar Item Clicks
        disposables.add(this.view.getOnNavigationBarClickedObservable()
                .subscribe(new Consumer<Integer>() {
                    // Example: index 2 requests ad 3 and marks the missions tab active; it logs no
                    // visit event but still reports the tab change, then logs the missions click.
                    @Override
                    public void accept(Integer index) throws Exception {
                        updateAdTab(index);
                        updateMissionsTab(index);

                        trackTabVisit(index);
                        trackNavigationClick(index);
                    }
                }));

        //Handle Startup Carousel Item Clicks
        disposables.add(this.view.getOnStartupCarouselItemClickedObservable()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer requestCode) throws Exception {
                        // The carousel is hidden for every code before the switch picks any
                        // follow-up.
                        MainPresenter.this.view.hideStartupCarousel();

                        // Code 0 starts the tutorial, 3 opens the referral code input, and 2 calls
                        // openPromo with an empty id; any other code only hides the carousel.
                        switch (requestCode.intValue()) {
                            case 0:
                                MainPresenter.this.view.startTutorial();
                                break;
                            case 3:
                                container.showReferralCodeInput();
                                break;
                            case 2:
                                container.openPromo("");
                                break;
                        }
                    }
                }));

        //Update Ok
        disposables.add(this.view.getUpdateDialogOkClickedObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Passes the same string as this code's package name to the container's
                        // external-app opener.
                        container.openExternalApp("ph.com.calmebex.netphone");
                    }
                }));

        //Update Cancel
        disposables.add(this.view.getUpdateDialogClosedObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Closing the update dialog closes the main screen: the container's
                        // initViews finishes the activity.
                        container.initViews();
                    }
                }));


        //Handle Update Information
        updaterSource.getUpdateObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Update>() {
                    @Override
                    public void onNext(Update update) {
                        // Only an update with a version code above 4091 and a mandatory flag of
                        // exactly 1 brings up the dialog; for example, code 4092 with flag 0 does
                        // nothing.
                        if (update.getVersionCode() > 4091) {
                            if (update.getIsMandatory() == 1) {
                                // The startup screen is switched off and the carousel hidden
                                // before the dialog is shown.
                                MainPresenter.this.view.setShouldShowStartUp(false);
                                MainPresenter.this.view.hideStartupCarousel();
                                MainPresenter.this.view.showUpdateDialog();

                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });


        updaterSource.getUpdateErrorObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<UpdateError>() {
                    @Override
                    public void onNext(UpdateError updateError) {
                        // Update errors are only logged at debug level; the empty array means
                        // there are no format arguments.
                        Timber.d(updateError.toString(), new Object[0]);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });


        // Completed survey ids from the container are handed to the rewards manager as plain strings.
        disposables.add(container.observeCompletedSurveys()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        rewardsManager.claimSurveyReward(s);
                    }
                }));

        //Load initial APIs
        consumerApi.authenticate(profile.getSsoId());
        // Missions are loaded here with the attach-time profile, and again in refreshAccountData
        // with a fresh read of the cache.
        consumerApi.loadMissions(profile.getSsoId());
        consumerApi.refreshEnterpriseApps();
        mgmApi.fetchCampaign();
        // Requests ad 1, the same one updateAdTab requests for index 0.
        adManager.requestAd(1);

        rewardsManager.claimActivateBamReward();

        //Set Up App Shortcuts
        container.setUpShortcuts();

        // Runs after the update and error streams are subscribed above, so results they emit reach
        // those observers.
        updaterSource.checkForUpdate("ph.com.calmebex.netphone");

        if (container.isFromPushNotification()) {
            analyticsManager.trackEvent("push_notif_click");
        }

        // Long-press analytics fire only for launch tabs 1 to 3; any other tab logs nothing.
        if (container.hasLongPressSelection()) {
            switch (container.getLaunchTab()) {
                case 1:
                    analyticsManager.trackEvent("longpress_select_freeaccess");
                    break;
                case 2:
                    analyticsManager.trackEvent("longpress_select_earnpoints");
                    break;
                case 3:
                    analyticsManager.trackEvent("longpress_select_redeemrewards");
                    break;
            }
        }

        // Open the screen named by the navigation target, if any
        String navigationTarget = container.getNavigationTarget();
        // A switch on a null String would throw, so a missing target skips the switch entirely.
        if (navigationTarget != null) {
            switch (navigationTarget) {
                case "SIDE_PROFILE":
                    container.showMyProfile();
                    break;
                case "SIDE_NEWS":
                    container.showNewsAndPromos();
                    break;
                case "SIDE_MGM":
                    container.showSideMgm();
                    break;
                case "SIDE_ACTIVITY":
                    container.showMyActivity();
                    break;
                case "SIDE_ABOUT":
                    container.showAbout();
                    break;
                case "SIDE_FAQ":
                    container.showFaqs();
                    break;
                case "PROMO":
                    container.openPromo(container.getNavigationArgument());
                    break;
                case "ARTICLE":
                    container.openArticle(container.getNavigationArgument());
                    break;
                default:
                    break;
            }
        }

        // Runs last, once all subscriptions are in place; it requests promos, missions and
        // packages.
        refreshAccountData();
    }

    @Override
    public void detachView(IMainView view) {
        // Disposing ends every subscription gathered during attach; the view argument is not used.
        disposables.dispose();

    }

    /**
     * Maps each tab index to the ad number one higher: 0 gives 1, and 3 gives 4; any other index
     * requests no ad.
     */
    private void updateAdTab(int index) {
        switch (index){
            case 0:
                adManager.requestAd(1);
                break;

            case 1:
                adManager.requestAd(2);
                break;

            case 2:
                adManager.requestAd(3);
                break;

            case 3:
                adManager.requestAd(4);
                break;
        }
    }

    private void updateMissionsTab(int index) {
        // Only index 2 marks the missions tab active; every other index clears it.
        view.setMissionsTabActive(index == 2);
    }

    /**
     * The packages request needs a current access token, because getAccessToken() is
     * dereferenced without a null check.
     */
    private void refreshAccountData() {
        consumerApi.fetchPromos();

        // The cached profile is read again on each call, so a profile updated since attach is used
        // here, unlike refreshSubscriptionPackages.
        consumerApi.loadMissions(profileSource.getCachedProfile().getSsoId());

        consumerApi.refreshPackages(profileSource.getCachedProfile().getSsoId(), consumerApi.getAccessToken().getAccessToken());
    }

    /**
     * Only re-requests the subscription packages, using the attach-time ssoId.
     */
    private void refreshSubscriptionPackages() {
        consumerApi.refreshPackages(profile.getSsoId(), consumerApi.getAccessToken().getAccessToken());
    }

    private void trackTabVisit(int index) {

        // With no analytics manager, trackTabChange below is skipped as well.
        if (analyticsManager == null) return;

        // Only tabs 0 and 1 have a visit event, but every index reaches trackTabChange.
        switch (index) {
            case 0:
                analyticsManager.trackEvent("home_visit_page");
                break;
            case 1:
                analyticsManager.trackEvent("free_access_visit_page");
                break;
        }

        container.trackTabChange(index);
    }

    /**
     * Each index from 0 to 3 logs its own click event; other indexes log nothing.
     */
    private void trackNavigationClick(int index) {
        switch (index) {
            case 0:
                analyticsManager.trackEvent("nav_bar_home_click");
                break;
            case 1:
                analyticsManager.trackEvent("nav_bar_free_access_click");
                break;
            case 2:
                analyticsManager.trackEvent("nav_bar_missions_click");
                break;
            case 3:
                analyticsManager.trackEvent("nav_bar_shop_click");
                break;
        }
    }
}
