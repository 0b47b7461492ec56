/*
 * Declares the reward operations: has queries and claim actions keyed by site or package name, add
 * and queue methods that take a Mission with reward type and value and return a RewardsReceipt,
 * and observables for receipts and integer reward codes. PackageInstalledReceiver calls
 * hasStoreReward or hasUpdaterReward for a newly installed package. It calls the matching claim
 * method with that same package name only when the check is true.
 */
package ph.com.calmebex.netphone.rewards;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;

public interface IRewardsManager {
    /**
     * Takes the same site key that claimBrowseReward uses.
     */
    boolean hasBrowseReward(String site);

    void claimLaunchReward(String site);

    void claimProfileReward();

    boolean hasActivateBamReward();

    Observable<Integer> observeRewardCodes();

    Observable<RewardsReceipt> observeReceipts();

    void claimActivateBamReward();

    /**
     * Each add method takes the Mission and the reward type and value as strings. The extra
     * arguments name what the reward is tied to.
     */
    RewardsReceipt addRegisterReward(Mission mission, String rewardType, String rewardValue);

    RewardsReceipt addStoreDownloadReward(Mission mission, String packageName, String updaterUrl, String rewardType, String rewardValue);

    RewardsReceipt addBrowseReward(Mission mission, String website, String rewardType, String rewardValue);

    RewardsReceipt addSurveyReward(Mission mission, String rewardType, String rewardValue);

    boolean hasLaunchReward(String site);

    RewardsReceipt addActivateBamReward(Mission mission, String rewardType, String rewardValue);

    RewardsReceipt addProfileReward(Mission mission, String sourceType, String source, String rewardType, String rewardValue);

    RewardsReceipt addSignInReward(Mission mission, String rewardType, String rewardValue);

    RewardsReceipt addUpdaterDownloadReward(Mission mission, String packageName, String updaterUrl, String rewardType, String rewardValue);

    RewardsReceipt addLaunchReward(Mission mission, String packageName, String rewardType, String rewardValue);

    /**
     * PackageInstalledReceiver calls this once per package of a new uid and again before
     * claimStoreReward.
     */
    boolean hasStoreReward(String packageName);

    void claimBrowseReward(String site);

    void clearAll();

    void claimStoreReward(String packageName);

    void retryPendingClaims();

    /**
     * Paired with claimUpdaterReward the same way hasStoreReward is paired with claimStoreReward.
     */
    boolean hasUpdaterReward(String packageName);

    void claimUpdaterReward(String packageName);

    void claimSurveyReward(String site);

    /*
     * The names the screens call these by.
     */

    RewardsReceipt queueBrowseReward(Mission mission, String website, String rewardType, String rewardValue);

    /**
     * Takes the same arguments as addLaunchReward.
     */
    RewardsReceipt queueLaunchReward(Mission mission, String packageName, String rewardType, String rewardValue);

    RewardsReceipt queueStoreDownloadReward(Mission mission, String packageName, String updaterUrl, String rewardType, String rewardValue);

    RewardsReceipt queueUpdaterDownloadReward(Mission mission, String packageName, String updaterUrl, String rewardType, String rewardValue);

    RewardsReceipt queueProfileReward(Mission mission, String sourceType, String source, String rewardType, String rewardValue);

    /**
     * Keyed by site, like hasLaunchReward, and paired with claimPendingLaunchReward.
     */
    boolean hasPendingLaunchReward(String site);

    void claimPendingLaunchReward(String site);

    Observable<RewardsReceipt> getReceiptObservable();
}
