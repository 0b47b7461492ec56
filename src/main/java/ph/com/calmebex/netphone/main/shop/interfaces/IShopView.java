/*
 * Defines the two-way contract between the shop presenter and its screen. The presenter pushes
 * into the view the shop pages, which tab is selected, the refresh state, the error screen and a
 * range of redeem outcome dialogs. The view sends user actions back as RxJava Observables for the
 * presenter to subscribe to. Redeem, proceed and success observables carry the Rewards.Item
 * involved. The check-transaction and FAQ observables carry an Integer, and the refresh, error,
 * profile, tab and cancel observables carry a String.
 */
package ph.com.calmebex.netphone.main.shop.interfaces;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.shop.model.ShopPage;

public interface IShopView {

    /**
     * Interface fields are implicitly public static final, so each tab key is lower-cased once
     * when the interface initializes; this one holds "data and load", not "Data and load".
     */
    String dataAndLoadTab = "Data and load".toLowerCase();
    String gamingPinsTab = "Gaming Pins".toLowerCase();
    String couponsTab = "Coupons".toLowerCase();
    String utilitiesTab = "Utilities".toLowerCase();
    String entertainmentTab = "Entertainment".toLowerCase();


    void showCompleteProfileDialog();

    void showNotEnoughPointsDialog();

    void stopRefreshing();

    void showErrorScreen();

    void showRedeemUnavailableDialog();

    void showDailyLimitDialog();

    void showRedeemErrorDialog();

    void showOutOfStockDialog();

    void selectCategoryTab(String tabKey);

    void startRefreshing();

    void showWrongNetworkDialog(String brand);

    void hideErrorScreen();

    void setShopPages(List<ShopPage> shopPages);

    void showRedeemDialog(Rewards.Item item);

    void showRedeemSuccessDialog(Rewards.Item item);

    void showRedeemLimitDialog();

    IMainContainer getContainer();

    Observable<String> getSwipeRefreshedObservable();

    Observable<String> getErrorClickedObservable();

    Observable<Rewards.Item> getRedeemClickedObservable();

    Observable<Integer> getCheckTransactionClickedObservable();

    Observable<Rewards.Item> getProceedClickedObservable();

    Observable<Rewards.Item> getRedeemSuccessOkClickedObservable();

    Observable<Rewards.Item> getRedeemSuccessDialogDismissedObservable();

    Observable<String> getUpdateProfileClickedObservable();

    Observable<Integer> getCheckFaqsClickedObservable();

    Observable<String> getCategoryTabSelectedObservable();

    Observable<String> getRedeemCancelledObservable();
}
