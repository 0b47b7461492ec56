/*
 * Runs the rewards shop screen. It turns view clicks into redemption requests, dialogs and
 * analytics, and turns the consumer API's rewards, points, error and mission streams into shop
 * pages and presenter state. bindView must run first: it injects dependencies, reads the cached
 * profile, subscribes all view events and API streams into one CompositeDisposable, and then asks
 * for a rewards sync. Shared fields carry state between callbacks. The last known balance gates
 * redemption locally, redeemingItem and requestCode tie a redemption response to its analytics
 * event, and selectedCategory decides which checks and log calls apply. unbindView clears all
 * subscriptions.
 */
package ph.com.calmebex.netphone.main.shop;

import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnErrorObserver;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionRequest;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionResponse;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.shop.interfaces.IShopPresenter;
import ph.com.calmebex.netphone.main.shop.interfaces.IShopView;
import ph.com.calmebex.netphone.main.shop.model.ShopPage;

import timber.log.Timber;

public class ShopPresenter implements IShopPresenter {

    /**
     * Both are set in bindView and stay set after unbindView. Callbacks and redeemItem use them
     * without null checks, so they assume a prior bind.
     */
    private IShopView view;
    private IMainContainer mainContainer;

    /**
     * Holds every subscription made while bound. clear() disposes them but keeps the container
     * usable, so a later bindView can add to it again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject IConsumerApi consumerApi;
    @Inject IProfileSource profileSource;
    @Inject IAnalyticsManager analyticsManager;
    @Inject IFirebaseAnalyticsManager firebaseAnalyticsManager;

    /**
     * Read once at bind time and not updated by any stream here. refreshPointsForCachedProfile
     * reads the profile source again instead.
     */
    private Profile profile;
    /**
     * Latest balance from getPoints. It is null until one arrives and again after any points
     * error, and while null redeemItem skips its local balance check.
     */
    private Points points;
    /**
     * Starts at the data-and-load tab and follows tab-selection events. It is compared
     * case-insensitively when choosing brand checks and Firebase logging.
     */
    private String selectedCategory;

    /**
     * Set on redeem click and again on proceed, and cleared on cancel. Read by the response
     * handler and by check-transaction tracking.
     */
    private Rewards.Item redeemingItem;
    /**
     * The latest mission whose event is COMPLETEPROFILE. When set, the update-profile prompt opens
     * it instead of the login screen.
     */
    private Mission updateProfileMission = null;
    private String requestCode = null;
    /**
     * Created in bindEvents, so redeemItem only works after bindView. The same instance is
     * subscribed for every redemption.
     */
    private Observer<RedemptionResponse> redemptionObserver;

    public ShopPresenter() {
    }

    /**
     * Appends length characters, each picked with random.nextInt(charSet.length()), so every index
     * from 0 to the last is equally likely. A length of zero or less returns an empty string. For
     * example, length 3 makes three independent picks.
     */
    private String generateRandomString(int length) {
        String charSet = "ABCDEFGHIJLMNOPQRSTUVWXYZ1234567890";
        StringBuilder builder = new StringBuilder();
        SecureRandom random = new SecureRandom();
        int random_integer;
        while (length > 0) {
            random_integer = random.nextInt(charSet.length());
            builder.append(charSet.charAt(random_integer));
            length--;
        }
        return builder.toString();
    }

    /**
     * Delegates to unbindView, which does not use the view argument.
     */
    @Override public void detachView(IShopView view) {
        this.unbindView((IShopView) view);
    }

    @Override public void attachView(IShopView view) {
        this.bindView((IShopView) view);
    }

    public void bindView(IShopView view) {
        this.view = view;
        // The container is taken before bindEvents, which subscribes to its tab changes and uses
        // it for navigation.
        this.mainContainer = this.view.getContainer();

        // Must come before profileSource is read below and before bindEvents, both of which use
        // injected fields.
        FreenetApplication.getApplicationComponent().inject(this);

        profile = profileSource.getCachedProfile();

        this.selectedCategory = IShopView.dataAndLoadTab;

        // All streams are subscribed before the rewards sync is requested below.
        bindEvents();
        // The rewards this tab shows are requested here; nothing else asks for them before a refresh.
        refreshRewards();
    }

    public void unbindView(IShopView view) {
        // Only disposes subscriptions. The view, container, profile and redemption fields keep
        // their values.
        disposables.clear();
    }

    /**
     * True only with a cached profile whose first and last names are both non-empty. A redeem
     * click without this shows the complete-profile dialog.
     */
    private boolean hasCompleteProfile(){
        return profile != null && !TextUtils.isEmpty(profile.getFirstName()) && !TextUtils.isEmpty(profile.getLastName());
    }

    private void updateShopPages(List<Rewards> rewardsList) {
        // Insertion order is kept, so the two fixed tabs come first and API categories follow in
        // list order. If a category's lowercase name equals a tab key, its page replaces that
        // placeholder in the same position.
        LinkedHashMap<String, ShopPage> pages = new LinkedHashMap<>();

        pages.put(IShopView.dataAndLoadTab, new ShopPage(IShopView.dataAndLoadTab, null));
        pages.put(IShopView.gamingPinsTab, new ShopPage(IShopView.gamingPinsTab, null));

        if (rewardsList != null) {
            for (Rewards rewards : rewardsList) {
                // Categories with an empty item list get no page.
                if (!rewards.getItems().isEmpty()) {
                    ShopPage page = new ShopPage(rewards.getCategory(), rewards.getItems());
                    // The key is lowercased, but the page keeps the category name as received.
                    pages.put(rewards.getCategory()
                            .toLowerCase(), page);
                }
            }
            // The error screen is hidden only when a list arrived. A null list, passed on error
            // 4042, yields just the two placeholder pages.
            view.hideErrorScreen();
        }
        // Runs for both null and non-null lists, so the refresh indicator always stops here.
        view.setShopPages(new ArrayList<>(pages.values()));
        view.stopRefreshing();
    }

    private void refreshPoints() {
        // Called after a successful redemption. It uses the profile read at bind time.
        consumerApi.checkPointsChanged(profile.getSsoId(),
                consumerApi.getAccessToken().getAccessToken());
    }

    private void refreshPointsForCachedProfile() {
        // Re-read on every swipe refresh. With no cached profile the points check is skipped.
        Profile cachedProfile = profileSource.getCachedProfile();
        if (cachedProfile == null) {
            return;
        }
        consumerApi.checkPointsChanged(
                cachedProfile.getSsoId(),
                consumerApi.getAccessToken().getAccessToken()
        );
    }

    private void redeemItem(Rewards.Item item) {
        int itemPoints = item.getPoints();

        // Applies only when a balance is known. With a balance of 100, a 150-point item shows the
        // dialog and sends nothing, while a 150-point item against a balance of 150 goes ahead.
        // With points null, the request is always sent.
        if (points != null && points.getPoints() < itemPoints) {
            view.showNotEnoughPointsDialog();
            return;
        }
        // Stored before the request so that the response handler tracks and shows this item.
        redeemingItem = item;
        // Each attempt gets a new 30-character code, which is sent in the request and logged with
        // the outcome.
        requestCode = generateRandomString(30);
        // Network work runs on the io scheduler and the response is handled on the main thread,
        // where the view is updated.
        consumerApi.redeemReward(profile.getSsoId(),consumerApi.getAccessToken().getAccessToken(),
                createRedemptionRequest(item.getCode(), requestCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(redemptionObserver);
    }

    private RedemptionRequest createRedemptionRequest(String code, String reqCode) {
        return new RedemptionRequest(code, reqCode);
    }

    private void bindEvents() {

        // Checks run in order: profile completeness, then brand on the data-and-load tab, then an
        // out-of-stock flag equal to 1. The redeem dialog appears only if all pass. On any other
        // tab brand is not compared, so only the stock flag can stop the dialog.
        disposables.add(view.getRedeemClickedObservable()
                .subscribe(new Consumer<Rewards.Item>() {
                    @Override public void accept(Rewards.Item item) throws Exception {
                        // Set even when a dialog below stops the redemption, so check-transaction
                        // tracking refers to the last clicked item.
                        redeemingItem = item;
                        Timber.d("item: " + item);
                        trackItemClick(selectedCategory, item);

                        if (!hasCompleteProfile()) {
                            trackProfileUpdateNeeded();
                            view.showCompleteProfileDialog();
                        } else {
                            String userBrand = profile.getBrand();
                            // On the data-and-load tab, an item of a different brand shows the
                            // wrong-network dialog naming that brand. An "Unknown" or null user
                            // brand skips the dialog because isSameText never matches null.
                            if (isSameText(selectedCategory, IShopView.dataAndLoadTab) &&
                                    !isSameText(item.getBrand(), userBrand) && !isSameText(userBrand,
                                    "Unknown")) {
                                view.showWrongNetworkDialog(item.getBrand());
                            } else if(item.getOutOfStock()==1){
                                view.showOutOfStockDialog();
                            }else {
                                view.showRedeemDialog(item);
                                trackEventWithParams("shop_attempt_redeem", selectedCategory, item.getName());
                            }
                        }
                    }
                }));

        disposables.add(view.getUpdateProfileClickedObservable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Timber.d("update profile ok clicked");
                        // With no COMPLETEPROFILE mission received, the user is sent to login
                        // instead.
                        if (updateProfileMission != null){
                            Timber.d("has update profile mission");
                            mainContainer.openMissionDetail(updateProfileMission, 1);
                        }else {
                            mainContainer.showLogin();
                        }
                    }
                }));

        disposables.add(view.getProceedClickedObservable()
                .subscribe(new Consumer<Rewards.Item>() {
                    @Override
                    public void accept(Rewards.Item item) throws Exception {
                        Timber.d("item: " + item);
                        // redeemItem checks the balance again and replaces redeemingItem with this
                        // item.
                        redeemItem(item);
                    }
                }));

        disposables.add(view.getRedeemSuccessOkClickedObservable()
                .subscribe(new Consumer<Rewards.Item>() {
                    @Override public void accept(Rewards.Item item) throws Exception {
                        trackEventWithParams("shop_redeem_success", selectedCategory, item.getName());

                        // Tab names are compared ignoring case. On a tab other than these two,
                        // only the analytics event above is sent.
                        if(IShopView.dataAndLoadTab.equalsIgnoreCase(selectedCategory)){
                            logRedeemedTelcoPackage(item.getName(), item.getPoints());
                        }else if(IShopView.gamingPinsTab.equalsIgnoreCase(selectedCategory)){
                            logRedeemedGamingPackage(item.getName(), item.getPoints());
                        }
                    }
                }));

        disposables.add(view.getRedeemSuccessDialogDismissedObservable()
                .subscribe(new Consumer<Rewards.Item>() {
                    @Override public void accept(Rewards.Item item) throws Exception {
                        trackEventWithParams("shop_redeem_success_close", selectedCategory, item.getName());
                    }
                }));

        disposables.add(view.getErrorClickedObservable()
                .subscribe(new Consumer<String>() {
                    @Override public void accept(String s) throws Exception {
                        // Requests a sync without starting the refresh indicator.
                        consumerApi.syncRewards();
                    }
                }));

        disposables.add(view.getSwipeRefreshedObservable()
        .subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The refresh indicator is turned on here; only updateShopPages or a rewards
                // error turns it off again.
                view.startRefreshing();
                // Rewards and the points balance are both requested. The points request is skipped
                // when no profile is cached.
                refreshRewards();
                refreshPointsForCachedProfile();
            }
        }));

        disposables.add(view.getRedeemCancelledObservable()
                .subscribe(new Consumer<String>() {
                    @Override public void accept(String itemName) throws Exception {
                        // Clearing it stops a later check-transaction click from tracking the
                        // cancelled item.
                        redeemingItem = null;
                        // The cancel payload is sent as the package name of both events.
                        trackLauncherExitEvent(itemName);
                        trackEventWithParams("shop_attempt_close", selectedCategory, itemName );
                    }
                }));

        disposables.add(view.getCategoryTabSelectedObservable().subscribe(new Consumer<String>() {
            @Override public void accept(String name) throws Exception {
                // Stores whatever name the view reports. It later decides brand checks and
                // logging.
                selectedCategory = name;
            }
        }));

        disposables.add(view.getCheckTransactionClickedObservable()
                .subscribe(new Consumer<Integer>() {
                    @Override public void accept(Integer position) throws Exception {
                        if (redeemingItem != null) {

                            // Position 0 and position 1 each track their own event, and only while
                            // an item is being redeemed. Any other position, or no item, tracks
                            // nothing, and My Purchases opens in every case.
                            switch (position) {
                                case 0:
                                    trackEventWithParams("shop_attempt_checktrans", selectedCategory, redeemingItem.getName());
                                    break;
                                case 1:
                                    trackEventWithParams("shop_redeem_success_checktrans", selectedCategory, redeemingItem.getName());
                                    break;
                            }
                        }

                        mainContainer.showMyPurchases();
                    }
                }));

        disposables.add(view.getCheckFaqsClickedObservable()
                .subscribe(new Consumer<Integer>() {
                    @Override public void accept(Integer position) throws Exception {
                        mainContainer.showFaqsAt(position);
                    }
                }));

        disposables.add(mainContainer.observeTabChanges()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        // Tab changes requested by the container are passed to the view's tab
                        // selection.
                        view.selectCategoryTab(str);
                    }
                }));

        redemptionObserver = new BaseOnNextObserver<RedemptionResponse>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Each redemption's subscription joins the shared container, so unbinding cancels
                // a pending request.
                disposables.add(disposable);
            }

            public void handleRedemptionResponse(RedemptionResponse rrs) {

                // A null response skips tracking, dialogs and onComplete.
                if (rrs == null) return;

                String status = rrs.status;
                // Every non-null response is tracked before its status is examined. This needs
                // redeemingItem set, which redeemItem does before sending.
                trackRedemptionEvent(selectedCategory, redeemingItem, requestCode, status);

                // Status is matched ignoring case. A status other than OK or FAILURE shows no
                // dialog but is still tracked.
                if(isSameText(status, "OK")) {
                    refreshPoints();
                    view.showRedeemSuccessDialog(redeemingItem);
                } else if (isSameText(status, "FAILURE")) {
                    // Each listed code picks its own dialog, and any other FAILURE code falls
                    // through to the generic redemption-error dialog.
                    switch (rrs.errorCode){
                        case 4007:
                            // the error description names the brand the item belongs to
                            String brand = "Unknown";
                            String temp = rrs.errorDescription;
                            if (temp != null){
                                // The first match wins, in this order. A description naming none
                                // of these brands shows the wrong-network dialog for "Unknown".
                                if (temp.contains("SMART")){
                                    brand = "Smart";
                                }else if (temp.contains("TNT")){
                                    brand = "TNT";
                                }else if (temp.contains("SUN")){
                                    brand = "Sun";
                                }else if (temp.contains("GLOBE")){
                                    brand = "Globe";
                                }
                            }
                            view.showWrongNetworkDialog(brand);
                            break;
                        case 4049:
                            view.showRedeemUnavailableDialog();
                            break;
                        case 4050:
                            view.showDailyLimitDialog();
                            break;
                        case 4242:
                            view.showNotEnoughPointsDialog();
                            break;
                        case 4243:
                            view.showOutOfStockDialog();
                            break;
                        case 4093:
                            view.showRedeemLimitDialog();
                            break;
                        default:
                            view.showRedeemErrorDialog();
                    }
                }
                // Reached for OK, FAILURE and any other status alike.
                onComplete();
            }

            @Override
            public void onNext(RedemptionResponse rs) {
                handleRedemptionResponse(rs);
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures show the same redemption-error dialog as an
                // unrecognised FAILURE code.
                view.showRedeemErrorDialog();
            }
        };

        // The subscription lasts until unbind, so every later emission rebuilds all pages.
        consumerApi.getRewards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<List<Rewards>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    public void handleRewards(List<Rewards> list) {
                        updateShopPages(list);
                    }

                    @Override
                    public void onNext(List<Rewards> list) {
                        handleRewards(list);
                    }
                });

        consumerApi.getRewardErrors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnErrorObserver<BaseError>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    public void handleShopError(BaseError e) {
                        // The base observer's own handling runs before the error is tracked and
                        // shown.
                        super.onNext(e);
                        analyticsManager.trackEventWithError("shop_page_error", e.errorCode, e.errorDescription);

                        // Both branches stop the refresh indicator. Only codes other than 4042
                        // show the error screen.
                        if (e.errorCode == 4042) {
                            view.stopRefreshing();
                            updateShopPages(null);
                        } else {
                            view.stopRefreshing();
                            view.showErrorScreen();
                        }
                    }

                    @Override
                    public void onNext(BaseError barr) {
                        handleShopError(barr);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Timber.d("onError: " + t);
                    }
                });

        consumerApi.getPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Points>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Unlike the rewards observers, this one also passes the disposable to its
                        // base class.
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    public void handlePoints(Points points) {
                        // The parameter shadows the field, so the outer instance is named
                        // explicitly.
                        ShopPresenter.this.points = points;
                    }

                    @Override
                    public void onNext(Points points) {
                        handlePoints(points);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // By the Rx contract no further balances arrive on this subscription after
                        // an error, so the balance stays null until the next bind.
                        points = null;
                    }
                });

        consumerApi.getPointsError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    public void handlePointsError(BaseError barr) {
                        // Any points error drops the cached balance, with the same effect on
                        // redeemItem as a failed points stream.
                        points = null;
                    }

                    @Override
                    public void onNext(BaseError barr) {
                        handlePointsError(barr);
                    }
                });

        // Subscribed without schedulers, so callbacks run on whatever thread the source emits on.
        consumerApi.getMissions() // mission list
                .subscribe(new BaseOnNextObserver<List<Mission>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    public void handleMissions(List<Mission> missions) {
                        if (missions != null) {
                            // Reset only for a non-null list. If several missions match, the last
                            // one wins, and the field stays null when none match.
                            updateProfileMission = null;
                            for (Mission mm : missions) {
                                if ("COMPLETEPROFILE".equals(mm.getEvent())) {
                                    updateProfileMission = mm;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(List<Mission> missions) {
                        handleMissions(missions);
                    }
                });
    }

    private void trackLauncherExitEvent(String packageName) {
        analyticsManager.trackShopLauncherExitApp(packageName);
    }

    private void trackEventWithParams(String eventName, String category, String packageName) {
        analyticsManager.trackEventWithCategoryAndPackage(eventName, category, packageName);
    }

    /**
     * Case-insensitive equality that is false whenever either side is null. For example, ("OK",
     * "ok") is true and (null, null) is false.
     */
    private boolean isSameText(String item1, String item2) {
        return item1 != null && item2 != null && item1.toLowerCase()
                .equals(item2.toLowerCase());
    }

    private void trackItemClick(String currentTab, Rewards.Item item) {
        analyticsManager.trackShopItemClick(currentTab, item.getName(), item.getBrand());
    }

    private void trackRedemptionEvent(String currentTab, Rewards.Item item,
                                      String code, String status) {
        // Expects a non-null item, because its name and brand are read.
        analyticsManager.trackShopRedeemClick(currentTab, item.getName(), code, item.getBrand(),
                status);
    }

    private void trackProfileUpdateNeeded() {
        analyticsManager.trackRedeemNeedL2ProfileUpdateError();
    }

    private void refreshRewards() {
        // Returns nothing. Pages change only when the rewards or reward-error streams emit.
        consumerApi.syncRewards();
    }

    private void logRedeemedTelcoPackage(String packageName, int amount){
        firebaseAnalyticsManager.logRedeemedTelcoPackage(packageName, amount);
    }

    private void logRedeemedGamingPackage(String packageName, int amount){
        firebaseAnalyticsManager.logRedeemedGamingPackage(packageName, amount);
    }

}
