/*
 * Keeps pending reward receipts for missions the user has done and claims them from the consumer
 * API. The add and queue methods build a receipt from a mission and reward values. They store it
 * in the receipts map under a key of its type, or of its type and site, and write all of the map's
 * values to RewardsReceiptCache, from which the constructor restores them on the next start. Each
 * claim method looks its receipt up by the same key and hands it to claimReward. claimReward posts
 * a user event for the signed-in profile and, by the reward code in the reply, removes the
 * receipt, emits it or the code on a subject, and logs analytics. Failed claims are remembered in
 * failedKeys so that retryPendingClaims can send them again.
 */
package ph.com.calmebex.netphone.rewards;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.utils.FreeAppUtility;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEvent;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventRequest;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventResponse;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.rewards.customview.RewardsToast;

import timber.log.Timber;

/**
 * Injection happens inside the constructor, so the injected fields can be used from the
 * constructor onward. The receipts live in memory and are mirrored to the receipt cache on every
 * put and remove.
 */
public class RewardsManager implements IRewardsManager {

    @Inject
    IProfileSource profileSource;

    @Inject
    IConsumerApi consumerApi;

    @Inject
    IAnalyticsManager analyticsManager;

    @Inject
    IFirebaseAnalyticsManager firebaseAnalyticsManager;

    @Inject
    Context context;

    /**
     * Emits each receipt whose claim came back with reward code 1. initSubjects creates it at the
     * end of the constructor, and as a PublishSubject it replays nothing to subscribers that join
     * later.
     */
    private PublishSubject<RewardsReceipt> rewardReceiptSubject;
    /**
     * Emits the reward code of replies with code 3, and of replies with code 2 except for
     * COMPLETEPROFILE receipts.
     */
    private PublishSubject<Integer> rewardCodeSubject;
    /**
     * Pending receipts by key. REGISTER, SIGNIN, ACTIVATEBAM and COMPLETEPROFILE use the type
     * alone; the other types use type, a dash and site, so ("BROWSE", "a.com") is stored as
     * "BROWSE-a.com". A later add with the same key replaces the earlier receipt.
     */
    private HashMap<String, RewardsReceipt> receipts = new HashMap<>();
    /**
     * Keys whose claim failed for a reason other than error code 4005. Only BROWSE entries are
     * retried, in retryPendingClaims.
     */
    private ArrayList<String> failedKeys = new ArrayList<>();
    /**
     * Receipts whose claim returned code 1, appended after they have been removed from receipts.
     */
    private ArrayList<RewardsReceipt> claimedReceipts = new ArrayList<>();
    /**
     * Holds the values of receipts across restarts; it is rewritten as a whole on each putReceipt
     * and removeReceipt and emptied by clearAll.
     */
    private RewardsReceiptCache receiptCache = new RewardsReceiptCache();
    /**
     * This app's own package name, sent as the site in the ACTIVATEBAM claim.
     */
    private String packageName;

    public RewardsManager() {
        // This must come before the context read below, because context is an injected field and
        // holds nothing until injection has run.
        FreenetApplication.getApplicationComponent().inject(this);

        packageName = context.getPackageName();

        // Only receipts are cached, not their keys, so each key is rebuilt here. It must match
        // what the add methods store, or later lookups and claims miss restored
        // receipts.
        List<RewardsReceipt> recovered = receiptCache.getReceipts();
        for (RewardsReceipt receipt : recovered) {
            String type = receipt.getType();
            String key;
            switch (type) {
                case "ACTIVATEBAM":
                    key = receipt.getType();
                    break;
                case "SIGNIN":
                    key = receipt.getType();
                    break;
                case "BROWSE":
                case "DOWNLOADFRSTORE":
                case "DOWNLOADFRUPDATER":
                case "LAUNCH":
                    // For these types site holds the website or package id that the add method
                    // used in the key.
                    key = buildKey(receipt.getType(), receipt.getDetails().getSite());
                    break;
                case "SURVEY":
                    key = buildKey(receipt.getType(), receipt.getDetails().getSite());
                    break;
                case "COMPLETEPROFILE":
                    key = receipt.getType();
                    break;
                // REGISTER and any unknown type land here, keyed by type alone, as
                // addRegisterReward stores it.
                default:
                    key = receipt.getType();
            }

            // The restored entries go straight into the map without rewriting the cache, since the
            // cache already holds them.
            receipts.put(key, receipt);
        }
        Timber.d("cached" + receipts.get("ACTIVATEBAM"));

        // The subjects are made once per manager, so the observe methods hand out the same
        // instances for the manager's whole life.
        initSubjects();
    }

    // Receipts that are keyed by receipt type and site
    private RewardsReceipt findReceipt(String receiptType, String site) {
        String key = buildKey(receiptType, site);
        return getReceipt(key);
    }

    // Receipts that are keyed by receipt type and site
    private void storeReceipt(String receiptType, String site, RewardsReceipt receipt) {
        String key = buildKey(receiptType, site);
        putReceipt(key, receipt);
    }

    /**
     * Replaces any receipt under the same key, then rewrites the cache from a snapshot of all
     * values, so after this returns the cache matches the map.
     */
    private void putReceipt(String key, RewardsReceipt receipt) {
        receipts.put(key, receipt);

        // The cache is given a fixed copy, so later changes to the map cannot alter the list it
        // holds.
        List<RewardsReceipt> unmodifiableList = Collections.unmodifiableList(new ArrayList<>(receipts.values()));
        receiptCache.saveReceipts(unmodifiableList);
    }

    /**
     * key is the map key used to remove the receipt and to queue it for retry. The event is sent
     * for the cached profile. When the SSO id or the access token is empty, nothing is sent and
     * the receipt stays pending.
     */
    private void claimReward(final String key, final RewardsReceipt receipt, UserEventRequest userEventRequest) {
        String ssoId = profileSource.getCachedProfile().getSsoId();
        String consumerApiKey = consumerApi.getAccessToken().getAccessToken();
        Timber.d("consumerApiKey present: " + !TextUtils.isEmpty(consumerApiKey));
        if ((!TextUtils.isEmpty(ssoId))
                && (!TextUtils.isEmpty(consumerApiKey))) {
            // The request runs on the I/O scheduler and the callbacks below run on the main
            // thread, so the map, failedKeys and subjects are changed from the main thread here.
            consumerApi.postUserEvent(ssoId, consumerApiKey, userEventRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserEventResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(UserEventResponse userEventResponse) {

                            // The status is compared case-insensitively through toUpperCase. A
                            // null status, or one that is neither OK nor FAILURE, changes nothing.
                            if ((userEventResponse.status != null) && userEventResponse.status.toUpperCase().equals("OK")) {
                                UserEvent userEvent = userEventResponse.getDetails();
                                // Code 1 removes the receipt and emits it. Code 2 removes it and,
                                // except for COMPLETEPROFILE, emits the code. Code 3 keeps it and
                                // emits the code. Code 0 removes it. Any other code does nothing.
                                switch (userEvent.getRewards()) {
                                    case 1:
                                        Timber.d("claimed rewards " + key);
                                        // The receipt is removed before it is emitted, so a
                                        // subscriber that calls one of the has methods already
                                        // sees it gone.
                                        removeReceipt(key);
                                        claimedReceipts.add(receipt);
                                        rewardReceiptSubject.onNext(receipt);
                                        Timber.d("receipt: " + receipt);
                                        // Only store downloads get the toast, the Firebase
                                        // completed-mission event and both analytics calls.
                                        // Updater downloads get only the download log, and other
                                        // types get none of these.
                                        if (receipt.getType().equals("DOWNLOADFRSTORE")) {
                                            firebaseAnalyticsManager.logCompletedMission(receipt.getDetails().getMissionName(), receipt.getDetails().getMissionType(), receipt.getDetails().getMissionIsPremium());
                                            showToast(receipt.getDetails().getRewardValue(), receipt.getDetails().getRewardType());
                                            trackReward(receipt);
                                            logReward(receipt);
                                        } else if (receipt.getType().equals("DOWNLOADFRUPDATER")) {
                                            logReward(receipt);
                                        }
                                        break;

                                    case 2:
                                        removeReceipt(key);
                                        if (receipt.getType().equals("COMPLETEPROFILE")) {
                                            reportReward(receipt);
                                        } else {
                                            rewardCodeSubject.onNext(userEvent.getRewards());
                                            reportReward(receipt);
                                        }
                                        break;

                                    // Code 3 leaves the receipt in the map, so the same receipt
                                    // can be claimed again later.
                                    case 3:
                                        rewardCodeSubject.onNext(userEvent.getRewards());
                                        reportReward(receipt);
                                        break;

                                    case 0:
                                        Timber.w("weird claiming an invalid reward");
                                        removeReceipt(key);
                                        reportReward(receipt);
                                        break;
                                }
                            } else if ((userEventResponse.status != null) && userEventResponse.status.toUpperCase().equals("FAILURE")) {
                                Timber.e("claiming reward failed " + userEventResponse.errorCode + " " + userEventResponse.errorDescription);
                                // With error 4005 the receipt is dropped for good. Any other code
                                // keeps it pending and queues its key once.
                                if (userEventResponse.errorCode != 4005) {
                                    if (!failedKeys.contains(key)) {
                                        failedKeys.add(key);
                                    }
                                } else {
                                    Timber.d("removed rewards " + key);
                                    removeReceipt(key);
                                }
                                // Every FAILURE reply is reported as a mission error, whichever
                                // branch ran above.
                                reportReward(receipt);
                            }

                            this.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e("claiming reward failed " + e.getMessage());
                            if (!failedKeys.contains(key)) {
                                failedKeys.add(key);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            Timber.w("you can't claim you're not signedin");
        }
    }

    /**
     * Receipts whose mission name is null are skipped, as they are in reportReward and logReward.
     */
    private void trackReward(RewardsReceipt receipt) {
        if (receipt.getDetails().getMissionName() != null) {
            analyticsManager.trackMissionRewardSuccess(receipt.getDetails().getMissionName(), receipt.getDetails().getMissionType(), receipt.getDetails().getMissionIsPremium());
        }
    }

    /**
     * Joins with a dash: ("LAUNCH", "com.app") gives "LAUNCH-com.app", and a null site gives
     * "LAUNCH-null" by Java string concatenation.
     */
    private String buildKey(String receiptType, String site) {
        return receiptType + "-" + site;
    }

    /**
     * Called for every reply other than code 1, that is codes 0, 2 and 3 and FAILURE statuses, and
     * records each of them as a mission reward error.
     */
    private void reportReward(RewardsReceipt receipt) {
        if (receipt.getDetails().getMissionName() != null) {
            analyticsManager.trackMissionRewardError(receipt.getDetails().getMissionName(), receipt.getDetails().getMissionType(), receipt.getDetails().getMissionIsPremium());
        }
    }

    /**
     * Shows a long toast with a custom view at the top of the screen. Toasts need a Looper thread,
     * which the main-thread observeOn in claimReward provides.
     */
    private void showToast(String value, String action) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setView(new RewardsToast(context, value, action));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void logReward(RewardsReceipt receipt) {
        if (receipt.getDetails().getMissionName() != null) {
            analyticsManager.trackMissionDownloadAppSuccess(receipt.getDetails().getMissionName(), receipt.getDetails().getMissionType(), receipt.getDetails().getMissionIsPremium());
        }
    }

    private void initSubjects() {
        rewardReceiptSubject = PublishSubject.create();
        rewardCodeSubject = PublishSubject.create();
    }

    private RewardsReceipt getReceipt(String key) {
        return receipts.get(key);
    }

    /**
     * Mirrors putReceipt. Removing a key that is not present still rewrites the cache with the
     * current values.
     */
    private void removeReceipt(String key) {
        receipts.remove(key);
        List<RewardsReceipt> unmodifiableList = Collections.unmodifiableList(new ArrayList<>(receipts.values()));
        receiptCache.saveReceipts(unmodifiableList);
    }

    @Override
    public Observable<RewardsReceipt> observeReceipts() {
        return rewardReceiptSubject;
    }

    @Override
    public RewardsReceipt addRegisterReward(Mission mission, String rewardType, String rewardValue) {
        // register
        RewardsReceipt.Detail detail = new RewardsReceipt.Detail();
        detail.setRewardType(rewardType);
        detail.setRewardValue(rewardValue);
        // With a null mission the receipt is still stored, only without mission name, type or
        // premium flag.
        if (mission != null) {
            detail.setMissionName(mission.getAction());
            detail.setMissionType(mission.getEvent());
            detail.setMissionIsPremium(mission.getPremium());
        }
        RewardsReceipt receipt = new RewardsReceipt("REGISTER", detail);
        String key = "REGISTER";
        putReceipt(key, receipt);
        return receipt;
    }

    @Override
    public RewardsReceipt addBrowseReward(Mission mission, String website, String rewardType, String rewardValue) {
        RewardsReceipt.Detail detail = new RewardsReceipt.Detail();
        detail.setRewardType(rewardType);
        detail.setRewardValue(rewardValue);
        detail.setSite(website);
        if (mission != null) {
            detail.setMissionName(mission.getAction());
            detail.setMissionType(mission.getEvent());
            detail.setMissionIsPremium(mission.getPremium());
        }
        RewardsReceipt receipt = new RewardsReceipt("BROWSE", detail);
        String receiptType = "BROWSE";
        storeReceipt(receiptType, website, receipt);
        return receipt;
    }

    @Override
    public RewardsReceipt addStoreDownloadReward(Mission mission, String packageName, String updaterUrl, String rewardType, String rewardValue) {
        RewardsReceipt.Detail detail = new RewardsReceipt.Detail();
        detail.setRewardType(rewardType);
        detail.setRewardValue(rewardValue);
        // The site holds the package id. retryPendingClaims tests whether that package is
        // installed, while the claim sends the updater URL instead.
        detail.setSite(packageName);
        detail.setUpdaterUrl(updaterUrl);
        if (mission != null) {
            detail.setMissionName(mission.getAction());
            detail.setMissionType(mission.getEvent());
            detail.setMissionIsPremium(mission.getPremium());
        }
        RewardsReceipt receipt = new RewardsReceipt("DOWNLOADFRSTORE", detail);
        Timber.d(receipt.toString());
        String receiptType = "DOWNLOADFRSTORE";
        storeReceipt(receiptType, packageName, receipt);
        return receipt;
    }

    @Override
    public boolean hasBrowseReward(String site) {
        RewardsReceipt receipt = findReceipt("BROWSE", site);
        return receipt != null;
    }

    @Override
    public Observable<Integer> observeRewardCodes() {
        return rewardCodeSubject;
    }

    @Override
    public RewardsReceipt addSignInReward(Mission mission, String rewardType, String rewardValue) {
        // signin
        RewardsReceipt.Detail detail = new RewardsReceipt.Detail();
        detail.setRewardType(rewardType);
        detail.setRewardValue(rewardValue);
        if (mission != null) {
            detail.setMissionName(mission.getAction());
            detail.setMissionType(mission.getEvent());
            detail.setMissionIsPremium(mission.getPremium());
        }
        RewardsReceipt receipt = new RewardsReceipt("SIGNIN", detail);
        String key = "SIGNIN";
        putReceipt(key, receipt);
        return receipt;
    }

    @Override
    public RewardsReceipt addLaunchReward(Mission mission, String packageName, String rewardType, String rewardValue) {
        RewardsReceipt.Detail detail = new RewardsReceipt.Detail();
        detail.setRewardType(rewardType);
        detail.setRewardValue(rewardValue);
        detail.setSite(packageName);
        if (mission != null) {
            detail.setMissionName(mission.getAction());
            detail.setMissionType(mission.getEvent());
            detail.setMissionIsPremium(mission.getPremium());
        }
        RewardsReceipt receipt = new RewardsReceipt("LAUNCH", detail);
        String receiptType = "LAUNCH";
        storeReceipt(receiptType, packageName, receipt);
        return receipt;
    }

    @Override
    public RewardsReceipt addUpdaterDownloadReward(Mission mission, String packageName, String updaterUrl, String rewardType, String rewardValue) {
        RewardsReceipt.Detail detail = new RewardsReceipt.Detail();
        detail.setRewardType(rewardType);
        detail.setRewardValue(rewardValue);
        detail.setSite(packageName);
        detail.setUpdaterUrl(updaterUrl);
        if (mission != null) {
            detail.setMissionName(mission.getAction());
            detail.setMissionType(mission.getEvent());
            detail.setMissionIsPremium(mission.getPremium());
        }
        RewardsReceipt receipt = new RewardsReceipt("DOWNLOADFRUPDATER", detail);
        String receiptType = "DOWNLOADFRUPDATER";
        storeReceipt(receiptType, packageName, receipt);
        return receipt;
    }

    @Override
    public void claimBrowseReward(String site) {
        String key = buildKey("BROWSE", site);
        RewardsReceipt receipt = receipts.get(key);
        if (receipt != null) {
            UserEventRequest.Details details = new UserEventRequest.Details();
            details.setReward(receipt.getDetails().getRewardType());
            // The site sent is the one stored on the receipt, which for BROWSE receipts equals
            // site.
            claimReward(key, receipt, new UserEventRequest("BROWSE", null, "WEB", receipt.getDetails().getSite(), details));
        }
    }

    @Override
    public RewardsReceipt addActivateBamReward(Mission mission, String rewardType, String rewardValue) {
        // activatebam
        RewardsReceipt.Detail detail = new RewardsReceipt.Detail();
        detail.setRewardType(rewardType);
        detail.setRewardValue(rewardValue);
        if (mission != null) {
            detail.setMissionName(mission.getAction());
            detail.setMissionType(mission.getEvent());
            detail.setMissionIsPremium(mission.getPremium());
        }
        RewardsReceipt receipt = new RewardsReceipt("ACTIVATEBAM", detail);
        String key = "ACTIVATEBAM";
        putReceipt(key, receipt);
        return receipt;
    }

    @Override
    public RewardsReceipt addProfileReward(Mission mission, String sourceType, String source, String rewardType, String rewardValue) {
        RewardsReceipt.Detail detail = new RewardsReceipt.Detail();
        detail.setSourceType(sourceType);
        detail.setRewardType(rewardType);
        detail.setRewardValue(rewardValue);
        detail.setAppName(source);
        if (mission != null) {
            detail.setMissionName(mission.getAction());
            detail.setMissionType(mission.getEvent());
            detail.setMissionIsPremium(mission.getPremium());
        }
        RewardsReceipt receipt = new RewardsReceipt("COMPLETEPROFILE", detail);
        String key = "COMPLETEPROFILE";
        putReceipt(key, receipt);
        return receipt;
    }

    @Override
    public void retryPendingClaims() {
        // A copy, so claims answered while this runs cannot change the list being walked. A key is
        // queued once, so each receipt is retried once.
        for (String key : new ArrayList<>(failedKeys)) {
            RewardsReceipt receipt = receipts.get(key);
            if (receipt != null) {
                if (receipt.getType().equals("BROWSE")) {
                    claimBrowseReward(receipt.getDetails().getSite());
                }
            }
        }

        // Each claim only starts an I/O request whose reply is handled later through the
        // main-thread scheduler. When this method runs on the main thread, no removal happens
        // while the loop walks the map.
        for (String key : receipts.keySet()) {
            RewardsReceipt receipt = receipts.get(key);
            if (receipt != null) {
                switch (receipt.getType()) {
                    case "DOWNLOADFRSTORE":
                        String storePackage = receipt.getDetails().getSite();
                        // For example, a pending "DOWNLOADFRSTORE-com.app" is claimed once com.app
                        // is installed, and it stays pending until then.
                        boolean isAppInstalled = FreeAppUtility.isAppInstalled(context, storePackage);
                        if (isAppInstalled) {
                            claimStoreReward(storePackage);
                        }
                        break;
                    case "DOWNLOADFRUPDATER":
                        String updaterPackage = receipt.getDetails().getSite();
                        boolean isUpdaterInstalled = FreeAppUtility.isAppInstalled(context, updaterPackage);
                        if (isUpdaterInstalled) {
                            claimUpdaterReward(updaterPackage);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public boolean hasLaunchReward(String site) {
        RewardsReceipt rewardsReceipt = findReceipt("LAUNCH", site);
        return rewardsReceipt != null;
    }

    @Override
    public RewardsReceipt addSurveyReward(Mission mission, String rewardType, String rewardValue) {
        // Unlike the other add methods, a null mission stores nothing and returns null.
        if (mission == null) {
            return null;
        }
        RewardsReceipt.Detail detail = new RewardsReceipt.Detail();
        detail.setSourceType(mission.getSourceType());
        detail.setRewardType(rewardType);
        detail.setRewardValue(rewardValue);
        // Site and key both come from the mission source, so the constructor can rebuild the key
        // from site.
        detail.setSite(mission.getSource());
        detail.setAppName(mission.getSource());
        detail.setMissionName(mission.getAction());
        detail.setMissionType(mission.getEvent());
        detail.setMissionIsPremium(mission.getPremium());
        RewardsReceipt surveyReceipt = new RewardsReceipt("SURVEY", detail);
        storeReceipt("SURVEY", mission.getSource(), surveyReceipt);
        return surveyReceipt;
    }

    @Override
    public void claimLaunchReward(String site) {
        String key = buildKey("LAUNCH", site);
        RewardsReceipt receipt = findReceipt("LAUNCH", site);
        if (receipt != null) {
            UserEventRequest.Details details = new UserEventRequest.Details();
            details.setReward(receipt.getDetails().getRewardType());
            claimReward(key, receipt, new UserEventRequest("LAUNCH", null, "MOBILE", site, details));
        }
    }

    @Override
    public boolean hasActivateBamReward() {
        RewardsReceipt activateBAMReceipt = getReceipt("ACTIVATEBAM");
        return activateBAMReceipt != null;
    }

    @Override
    public void claimActivateBamReward() {
        RewardsReceipt activateBAMReceipt = receipts.get("ACTIVATEBAM");
        if (activateBAMReceipt != null) {
            UserEventRequest.Details details = new UserEventRequest.Details();
            details.setReward(activateBAMReceipt.getDetails().getRewardType());
            claimReward("ACTIVATEBAM", activateBAMReceipt, new UserEventRequest("ACTIVATEBAM", null, "MOBILE", packageName, details));
        }
    }

    @Override
    public boolean hasStoreReward(String packageName) {
        RewardsReceipt receipt = findReceipt("DOWNLOADFRSTORE", packageName);
        return (receipt != null);
    }

    @Override
    public void claimProfileReward() {
        RewardsReceipt profileReceipt = receipts.get("COMPLETEPROFILE");
        if (profileReceipt != null) {
            String sourceType = profileReceipt.getDetails().getSourceType();
            UserEventRequest.Details details = new UserEventRequest.Details();
            details.setReward(profileReceipt.getDetails().getRewardType());
            claimReward("COMPLETEPROFILE", profileReceipt, new UserEventRequest("COMPLETEPROFILE", null, sourceType, profileReceipt.getDetails().getAppName(), details));
        }
    }

    @Override
    public void clearAll() {
        receipts.clear();
        receiptCache.clear();
    }

    @Override
    public void claimStoreReward(String site) {
        String key = buildKey("DOWNLOADFRSTORE", site);
        RewardsReceipt receipt = findReceipt("DOWNLOADFRSTORE", site);
        if (receipt != null) {
            UserEventRequest.Details details = new UserEventRequest.Details();
            details.setReward(receipt.getDetails().getRewardType());
            claimReward(key, receipt, new UserEventRequest("DOWNLOADFRSTORE", null, "STORE", receipt.getDetails().getUpdaterUrl(), details));
        }
    }

    @Override
    public boolean hasUpdaterReward(String packageName) {
        RewardsReceipt receipt = findReceipt("DOWNLOADFRUPDATER", packageName);
        return receipt != null;
    }

    @Override
    public void claimUpdaterReward(String site) {
        String key = buildKey("DOWNLOADFRUPDATER", site);
        RewardsReceipt receipt = findReceipt("DOWNLOADFRUPDATER", site);
        if (receipt != null) {
            UserEventRequest.Details details = new UserEventRequest.Details();
            details.setReward(receipt.getDetails().getRewardType());
            claimReward(key, receipt, new UserEventRequest("DOWNLOADFRUPDATER", null, "FREENET", receipt.getDetails().getUpdaterUrl(), details));
        }
    }

    @Override
    public void claimSurveyReward(String site) {
        String key = buildKey("SURVEY", site);
        RewardsReceipt receipt = findReceipt("SURVEY", site);
        if (receipt != null) {
            UserEventRequest.Details details = new UserEventRequest.Details();
            details.setReward(receipt.getDetails().getRewardType());
            claimReward(key, receipt, new UserEventRequest("SURVEY", null, receipt.getDetails().getSourceType(), receipt.getDetails().getSite(), details));
        }
    }

    @Override
    public RewardsReceipt queueBrowseReward(Mission mission, String website, String rewardType, String rewardValue) {
        return addBrowseReward(mission, website, rewardType, rewardValue);
    }

    @Override
    public RewardsReceipt queueLaunchReward(Mission mission, String packageName, String rewardType, String rewardValue) {
        return addLaunchReward(mission, packageName, rewardType, rewardValue);
    }

    @Override
    public RewardsReceipt queueStoreDownloadReward(Mission mission, String packageName, String updaterUrl, String rewardType, String rewardValue) {
        return addStoreDownloadReward(mission, packageName, updaterUrl, rewardType, rewardValue);
    }

    @Override
    public RewardsReceipt queueUpdaterDownloadReward(Mission mission, String packageName, String updaterUrl, String rewardType, String rewardValue) {
        return addUpdaterDownloadReward(mission, packageName, updaterUrl, rewardType, rewardValue);
    }

    @Override
    public RewardsReceipt queueProfileReward(Mission mission, String sourceType, String source, String rewardType, String rewardValue) {
        return addProfileReward(mission, sourceType, source, rewardType, rewardValue);
    }

    @Override
    public boolean hasPendingLaunchReward(String site) {
        return hasLaunchReward(site);
    }

    @Override
    public void claimPendingLaunchReward(String site) {
        claimLaunchReward(site);
    }

    @Override
    public Observable<RewardsReceipt> getReceiptObservable() {
        return observeReceipts();
    }
}
