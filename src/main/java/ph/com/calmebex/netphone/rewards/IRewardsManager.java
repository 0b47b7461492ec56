package ph.com.calmebex.netphone.rewards;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;

public interface IRewardsManager {
    boolean hasReward(String store);

    void removeReward(String store);

    void claimProfileReward();

    boolean hasRewards();

    Observable<Integer> observeRewardCount();

    Observable<RewardsReceipt> observeReceipts();

    void refresh();

    RewardsReceipt grantReward(Mission request, String packageName, String store);

    RewardsReceipt grantRewardWithDetails(Mission request, String packageName, String store, String type, String details);

    RewardsReceipt grantRewardWithCode(Mission request, String packageName, String type, String code);

    RewardsReceipt pendingReward(Mission request, String packageName, String store);

    boolean isRewardPending(String packageName);

    RewardsReceipt redeemReward(Mission request, String packageName, String store);

    RewardsReceipt redeemRewardWithDetails(Mission request, String packageName, String store, String type, String details);

    RewardsReceipt recordReward(Mission request, String packageName, String store);

    RewardsReceipt recordRewardWithDetails(Mission request, String packageName, String store, String type, String details);

    RewardsReceipt recordRewardWithCode(Mission request, String packageName, String type, String code);

    boolean hasStoreReward(String packageName);

    void clearReward(String packageName);

    void clearAll();

    void clearStoreReward(String packageName);

    void checkUpdates();

    boolean hasUpdaterReward(String packageName);

    void clearUpdaterReward(String packageName);

    void acknowledgeReward(String packageName);

    /*
     * The names the screens call these by.
     */

    RewardsReceipt claimReward(Mission request, String packageName, String type, String code);

    RewardsReceipt queueReward(Mission request, String packageName, String type, String code);

    RewardsReceipt claimDownloadReward(Mission request, String packageName, String store, String type, String details);

    RewardsReceipt queueDownloadReward(Mission request, String packageName, String store, String type, String details);

    RewardsReceipt logMissionReward(Mission request, String packageName, String store, String type, String details);

    boolean hasPendingReward(String packageName);

    void clearPendingReward(String packageName);

    Observable<RewardsReceipt> getReceiptObservable();
}
