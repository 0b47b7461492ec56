package ph.com.calmebex.netphone.promo;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;

/**
 * Tracks promo receipts per action kind: browse, launch, store download and updater download.
 * create* records a receipt, has* tests for one, and claim* sends a raffle claim for a recorded
 * receipt.
 */
public interface IPromoManager {
    void clearSubscriptions();

    void setReminderLastShown(long time);

    Observable<Promo> observePromo();

    String getPromoNameCode();

    PromoReceipt createDownloadFrUpdaterReceipt(String storeName, String packageName);

    boolean hasBrowsePromo(String url);

    void claimBrowsePromo(String url);

    PromoReceipt createLaunchReceipt(String packageName);

    void clearReminderLastShown();

    void claimLaunchPromo(String appName);

    PromoReceipt createBrowseReceipt(String url);

    PromoReceipt createDownloadFrStoreReceipt(String storeName, String packageName);

    boolean hasDownloadFrStorePromo(String value);

    void claimDownloadFrStorePromo(String storeName);

    boolean hasDownloadFrUpdaterPromo(String packageName);

    void claimDownloadFrUpdaterPromo(String storeName);

    /*
     * The names the screens, the receivers and the logout call these by.
     */

    PromoReceipt consumeBrowsePromo(String url);

    PromoReceipt consumeLaunchPromo(String packageName);

    PromoReceipt consumeStorePromo(String storeName, String packageName);

    PromoReceipt consumeUpdaterPromo(String storeName, String packageName);

    boolean hasPromo(String url);

    void clearPromo(String url);

    void clearLaunchPromo(String appName);

    boolean hasStorePromo(String packageName);

    void clearStorePromo(String storeName);

    boolean hasUpdaterPromo(String packageName);

    void clearUpdaterPromo(String storeName);

    void fetchPromos();

    Observable<Promo> getPromoObservable();

    String getPromoId();

    void clearCache();

    List<Promo> getPromos();
}
