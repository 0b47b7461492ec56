package ph.com.calmebex.netphone.promo;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;

/**
 * Tracks promo receipts per action kind: browse, launch, store download and updater download.
 * consume* records a receipt, has* tests for one, and clear* sends a raffle claim for a recorded
 * receipt.
 */
public interface IPromoManager {
    void fetchPromos();

    void setLastShownTime(long time);

    Observable<Promo> getPromoObservable();

    Observable<Promo> getPromo();

    List<Promo> getPromos();

    String getPromoId();

    PromoReceipt consumeUpdaterPromo(String storeName, String packageName);

    boolean hasPromo(String url);

    void clearPromo(String url);

    PromoReceipt consumeLaunchPromo(String packageName);

    void clearCache();

    void clearLaunchPromo(String appName);

    PromoReceipt consumeBrowsePromo(String url);

    PromoReceipt consumeStorePromo(String storeName, String packageName);

    boolean hasStorePromo(String value);

    void clearStorePromo(String storeName);

    boolean hasUpdaterPromo(String packageName);

    void clearUpdaterPromo(String storeName);
}
