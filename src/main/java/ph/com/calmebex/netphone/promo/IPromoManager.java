/*
 * Contract for promo receipts and raffle entries. The create methods record a browse, launch,
 * store-download or updater-download event as a receipt, the has methods check for one, and the
 * claim methods ask for raffle entries on it. Promos are requested with requestPromos and
 * delivered through observePromo. A reminder timestamp can be stored and cleared.
 */
package ph.com.calmebex.netphone.promo;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;

public interface IPromoManager {
    void requestPromos();

    void setReminderLastShown(long time);

    Observable<Promo> observePromo();

    String getPromoNameCode();

    PromoReceipt createDownloadFrUpdaterReceipt(String packageName, String appUrl);

    boolean hasBrowsePromo(String url);

    void claimBrowsePromo(String url);

    PromoReceipt createLaunchReceipt(String packageName);

    void clearReminderLastShown();

    void claimLaunchPromo(String packageName);

    PromoReceipt createBrowseReceipt(String url);

    PromoReceipt createDownloadFrStoreReceipt(String packageName, String appUrl);

    boolean hasDownloadFrStorePromo(String packageName);

    void claimDownloadFrStorePromo(String packageName);

    boolean hasDownloadFrUpdaterPromo(String packageName);

    void claimDownloadFrUpdaterPromo(String packageName);

    /*
     * The names the screens, the receivers and the logout call these by.
     */

    PromoReceipt recordBrowsePromo(String url);

    PromoReceipt recordLaunchPromo(String packageName);

    PromoReceipt recordStorePromo(String packageName, String appUrl);

    PromoReceipt recordUpdaterPromo(String packageName, String appUrl);

    /**
     * hasPromo takes a url; in PromoManager it checks browse receipts only.
     */
    boolean hasPromo(String url);

    void enterBrowseRaffle(String url);

    void enterLaunchRaffle(String packageName);

    boolean hasStorePromo(String packageName);

    void enterStoreRaffle(String packageName);

    boolean hasUpdaterPromo(String packageName);

    void enterUpdaterRaffle(String packageName);

    void fetchPromos();

    Observable<Promo> getPromoObservable();

    String getPromoId();

    void resetReminderLastShown();

    /**
     * Returns a list, though PromoManager holds at most one current promo and so returns zero or
     * one entry.
     */
    List<Promo> getPromos();
}
