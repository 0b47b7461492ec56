/*
 * Drives a mission dialog. On binding it reads the mission and page type from the view, shows the
 * points reward, the package reward or both, and subscribes to the view's selection and claim
 * streams. A claim is tracked in analytics and then dispatched by its event name to a handler. The
 * handler records the reward with the rewards manager, opens the matching screen, app, URL or
 * download through the view's container, and dismisses the dialog. The mission and pageType fields
 * are shared by the handlers and the tracking calls, so bindView must run before any claim
 * arrives. Tutorial stages 3 and 4 add hint overlays.
 */
package ph.com.calmebex.netphone.main.launchmission;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.main.launchapp.model.Reward;
import ph.com.calmebex.netphone.main.launchmission.interfaces.ILaunchMissionPresenter;
import ph.com.calmebex.netphone.main.launchmission.interfaces.ILaunchMissionView;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.tutorial.ITutorialCache;

import timber.log.Timber;

public class LaunchMissionPresenter implements ILaunchMissionPresenter {

    private ILaunchMissionView view;
    /**
     * Holds the selection and claim subscriptions; clear in unbindView empties it but leaves it
     * usable, so the same presenter can be bound again.
     */
    private CompositeDisposable disposables;

    @Inject
    IRewardsManager rewardsManager;

    @Inject
    IAnalyticsManager analyticsManager;

    /**
     * Set from the view in showMissionRewards; every handler, trackProceedClick and trackExit read
     * it, so it must be set before any of them runs.
     */
    private Mission mission;
    // 0 = home page, 1 = mission page
    private int pageType;

    @Inject
    IProfileSource profileSource;

    @Inject
    ITutorialCache tutorialCache;

    public LaunchMissionPresenter()
    {
        disposables = new CompositeDisposable();
    }

    /**
     * Casts without checking; an object that is not an ILaunchMissionView throws
     * ClassCastException.
     */
    @Override
    public void detachView(Object o) {
        unbindView((ILaunchMissionView) o);
    }

    /**
     * showMissionRewards needs only the view and sets mission and pageType for later tracking.
     * The steps after injection read injected fields, so injection must come before the
     * subscriptions and the tutorial check.
     */
    public void bindView(ILaunchMissionView view)
    {
        this.view = view;

        showMissionRewards();
        FreenetApplication.getApplicationComponent().inject(this);
        subscribeSelections();
        subscribeClaims();
        checkTutorialStep3();
    }

    @Override
    public void attachView(Object o) {
        bindView((ILaunchMissionView) o);
    }

    public void unbindView(ILaunchMissionView view)
    {
        // The exit event is sent first, while mission and pageType are still set; then
        // subscriptions are cleared so no claim reaches a null view.
        trackExit();
        this.disposables.clear();
        this.view = null;
    }

    private void checkTutorialStep3()
    {
        // At tutorial step 3, the reward tutorial shows as soon as the dialog opens. Step 4 reacts
        // only to a selection.
        if (tutorialCache.getValue().getStage() == 3) {
            view.showRewardTutorial();
        }
    }

    /**
     * Called on every selection, so the proceed tutorial is shown again for each selection while
     * the stage stays 4.
     */
    private void checkTutorialStep4()
    {
        if (tutorialCache.getValue().getStage() == 4) {
            view.showProceedTutorial();
        }
    }

    private void handleReward(Reward reward)
    {
        Timber.d(reward.toString());
        // Switching on a String compares with equals; a null event throws NullPointerException,
        // and an unknown event only shows a message and keeps the dialog open.
        switch(reward.getEvent())
        {
            case "LAUNCH":
                handleLaunch(reward);
                break;
            case "ACTIVATEBAM":
                handleActivateBam(reward);
                break;
            case "DOWNLOADFRSTORE":
                handleDownloadStore(reward);
                break;
            case "DOWNLOADFRUPDATER":
                handleDownloadUpdater(reward);
                break;
            case "BROWSE":
                handleBrowse(reward);
                break;
            case "REGISTER":
                handleRegister(reward);
                break;
            case "SIGNIN":
                handleSignIn(reward);
                break;
            case "REFER":
                // no handling for referrals
                break;
            case "COMPLETEPROFILE":
                handleCompleteProfile(reward);
                break;
            case "SURVEY":
                handleSurvey(reward);
                break;
            default:
                view.showMessage("Unsupported mission type - " + reward.getEvent());
                break;
        }
    }

    private void handleBrowse(Reward reward)
    {
        String url = reward.getSource();
        // resolveRewardType throws for a reward with neither a package nor points, before anything
        // is recorded; otherwise the reward is recorded before the URL opens, as in the other
        // handlers.
        String rewardType = resolveRewardType(reward);
        String rewardPayload = resolveRewardValue(reward);
        rewardsManager.addBrowseReward(mission, url, rewardType, rewardPayload);

        view.getContainer().openUrl(url);
        view.dismiss();
    }

    private void handleActivateBam(Reward reward)
    {
        String rewardType = resolveRewardType(reward);
        String rewardPayload = resolveRewardValue(reward);
        rewardsManager.addActivateBamReward(mission, rewardType, rewardPayload);
        view.getContainer().showMyData();
        view.dismiss();
    }

    private void handleDownloadStore(Reward reward)
    {
        String rewardType = resolveRewardType(reward);
        String rewardPayload = resolveRewardValue(reward);
        String packageName = reward.getAppPackageName();
        String appUrl = reward.getSource();
        rewardsManager.addStoreDownloadReward(mission, packageName, appUrl, rewardType, rewardPayload);
        // When appUrl is present, its download link is opened instead of the store page.
        // A RuntimeException here only shows the error dialog and leaves the dialog open, but the
        // reward above was already granted.
        try {
            // Only null selects the store branch; an empty appUrl still goes to openDownloadLink.
            if (appUrl != null) {
                view.getContainer().openDownloadLink(appUrl, packageName);
            } else {
                view.getContainer().openExternalApp(packageName);
            }
            view.dismiss();
        } catch (RuntimeException e) {
            view.showError();
        }
    }

    private void handleSurvey(Reward reward)
    {
        String rewardType = resolveRewardType(reward);
        String rewardPayload = resolveRewardValue(reward);
        rewardsManager.addSurveyReward(mission, rewardType, rewardPayload);
        Profile cachedProfile = profileSource.getCachedProfile();
        // The survey opens with the bound mission's source rather than the claimed reward's, plus
        // getSsoId and getMin of the cached profile.
        view.getContainer().openMissionSurvey(mission.getSource(), cachedProfile.getSsoId(), cachedProfile.getMin());
        view.dismiss();
    }

    private void handleCompleteProfile(Reward reward)
    {
        String serviceType = reward.getSourceType();
        // Only a sourceType equal to "WEB" uses the reward's source; any other type passes the
        // package name as url. A null sourceType throws NullPointerException here, before anything
        // is recorded.
        String url = serviceType.equals("WEB") ? reward.getSource() : reward.getAppPackageName();
        String rewardType = resolveRewardType(reward);
        String rewardPayload = resolveRewardValue(reward);
        rewardsManager.addProfileReward(mission, serviceType, url, rewardType, rewardPayload);
        view.getContainer().showMyProfile();
        view.dismiss();
    }

    private void handleSignIn(Reward reward)
    {
        String rewardType = resolveRewardType(reward);
        String rewardPayload = resolveRewardValue(reward);
        rewardsManager.addSignInReward(mission, rewardType, rewardPayload);
        view.getContainer().showLogin();
        view.dismiss();
    }

    /**
     * Same flow as handleSignIn except the reward is recorded as a registration; both open the
     * login screen.
     */
    private void handleRegister(Reward reward)
    {
        String rewardType = resolveRewardType(reward);
        String rewardPayload = resolveRewardValue(reward);
        rewardsManager.addRegisterReward(mission, rewardType, rewardPayload);
        view.getContainer().showLogin();
        view.dismiss();
    }

    private void handleDownloadUpdater(Reward reward)
    {
        String rewardType = resolveRewardType(reward);
        String rewardPayload = resolveRewardValue(reward);
        String url = reward.getSource();
        String packageName = reward.getAppPackageName();
        rewardsManager.addUpdaterDownloadReward(mission, packageName, url, rewardType, rewardPayload);
        // The long returned by downloadApp is not kept, so this presenter does not follow the
        // download.
        view.getContainer().downloadApp(url);
        view.dismiss();
    }

    private void handleLaunch(Reward reward)
    {
        String displayName = reward.getCompany();
        String packageName = reward.getAppPackageName();
        String rewardType = resolveRewardType(reward);
        String rewardPayload = resolveRewardValue(reward);

        // If the app is not installed, nothing is recorded and the dialog stays open under a
        // download confirmation naming the company.
        if (!view.getContainer().isInstalled(packageName))
        {
            view.showDownloadConfirmation(displayName, packageName);
        }
        else
        {
            // The launch reward is added and then claimed for the same package before the app
            // opens.
            rewardsManager.addLaunchReward(mission, packageName, rewardType, rewardPayload);
            rewardsManager.claimLaunchReward(packageName);
            view.getContainer().launchApp(packageName);
            view.dismiss();
        }
    }

    /**
     * Analytics only. A pageType other than 0 or 1 sends nothing.
     */
    private void trackProceedClick(String rewardsType)
    {
        switch(pageType)
        {
            case 0: // home page
                analyticsManager.trackMissionProceedEvent("home_page_mission_proceed_click",
                        mission.getCompany(), mission.getEvent(), mission.getPremium(), rewardsType);
                break;
            case 1: // mission page
                analyticsManager.trackMissionProceedEvent("mission_page_mission_proceed_click",
                        mission.getCompany(), mission.getEvent(), mission.getPremium(), rewardsType);
                break;

        }
    }

    private void trackExit()
    {
        // The exit event carries the mission's company as mission_name and its event as
        // mission_type; a pageType other than 0 or 1 sends nothing.
        HashMap<String, String> details = new HashMap<>();
        details.put("mission_name", mission.getCompany());
        details.put("mission_type", mission.getEvent());
        switch(pageType)
        {
            case 0: // home page
                analyticsManager.trackEventWithBasePayload("home_page_mission_launcher_exit_app", details);
                break;
            case 1: // mission page
                analyticsManager.trackEventWithBasePayload("mission_page_launcher_exit_app", details);
                break;
        }
    }

    private void subscribeSelections()
    {
        // Selections only drive the stage-4 tutorial check; the selected reward itself is ignored.
        Disposable selectionObservable
                = view.observeSelections()
                .subscribe(new Consumer<Reward>() {
            @Override
            public void accept(Reward reward) throws Exception {
                checkTutorialStep4();
            }
        });

        this.disposables.add(selectionObservable);
    }

    private void subscribeClaims()
    {
        Disposable claimObservable = this.view.observeClaims()
                .subscribe(new Consumer<Reward>() {
                    @Override
                    public void accept(Reward reward) throws Exception {
                        // Tracking happens before handleReward, so the proceed click is logged
                        // even when the handler throws. An exception thrown inside accept disposes
                        // this subscription and goes to RxJavaPlugins.onError, since no error
                        // consumer is given, so later claims are no longer handled.
                        trackProceedClick(resolveRewardValue(reward));
                        handleReward(reward);
                    }
                });

        this.disposables.add(claimObservable);
    }

    private String resolveRewardType(Reward reward)
    {
        String rewardType;
        // A non-empty package display name wins over points: package "X" with 50 points gives
        // "package"; a null or empty package with 50 points gives "pts"; an empty package with 0
        // or negative points throws RuntimeException.
        if (reward.getPackageDisplayName() != null && !reward.getPackageDisplayName().isEmpty())
            rewardType = "package";
        else if (reward.getPoints() > 0)
            rewardType = "pts";
        else
            throw new RuntimeException("Invalid reward type.");

        return rewardType;
    }

    private String resolveRewardValue(Reward reward)
    {
        // Uses the same test as resolveRewardType but never throws: package "X" yields "X",
        // otherwise the points as text, so 50 yields "50" and 0 yields "0".
        String rewardValue = reward.getPackageDisplayName() != null && !reward.getPackageDisplayName().isEmpty()
                ? reward.getPackageDisplayName() : "" + reward.getPoints();
        return rewardValue;
    }

    private void showMissionRewards()
    {
        this.mission = this.view.getMission();
        // The view's getPageType value is stored as pageType, which the tracking methods read as 0
        // or 1.
        this.pageType = this.view.getPageType();
        view.showMission(mission);

        // Both rewards copy the mission's event, source, company, package and source type.
        // ptsReward has a null package name and packageReward has 0 points, so resolveRewardType
        // later reads them as "pts" and "package".
        Reward ptsReward = new Reward(mission.getEvent(), mission.getSource(), mission.getPoints(), null
                , mission.getCompany(), mission.getAppPackageName(), mission.getSourceType());
        Reward packageReward = new Reward(mission.getEvent(), mission.getSource(), 0, mission.getPackageDisplayName()
                , mission.getCompany(), mission.getAppPackageName(), mission.getSourceType());

        // Example: 100 points and package "P" show both rewards; 100 points and no package show
        // only the points claim; 0 points and no package match no branch, so no reward is shown.
        if (hasPoints(mission) && hasPackageName(mission))
        {
            view.showRewardPair(ptsReward, packageReward);
        }
        else if (hasPoints(mission) && !hasPackageName(mission))
        {
            view.showRewardClaim(ptsReward, "pts");
        }
        else if (hasPackageName(mission) && !hasPoints(mission))
        {
            view.showRewardClaim(packageReward, "package");
        }
    }

    private boolean hasPoints(Mission mission)
    {
        // Zero or negative points count as no points.
        return mission.getPoints() > 0;
    }

    private boolean hasPackageName(Mission mission)
    {
        return mission.getPackageDisplayName() != null && !mission.getPackageDisplayName().isEmpty();
    }
}
