/*
 * Drives a launcher dialog for one partner company. On attach it injects its collaborators and
 * requests the company's detail; when the detail stream emits, each public mobile app and the
 * website become DisplayOptions for the view. User actions arrive as view streams, and
 * proceedWithOption dispatches on the option's action to launch an app, open a site, download
 * through the updater, or ask for store-download confirmation. Each path queues the selected
 * reward, records promos and logs analytics. A VPN-running stream from the container gates APEX
 * launches, and all subscriptions share one CompositeDisposable that detachView clears.
 */
package ph.com.calmebex.netphone.main.launchapp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.CompanyDetail;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.main.freeaccess.cache.RecentlyUsedCache;
import ph.com.calmebex.netphone.main.freeaccess.model.RecentlyUsed;
import ph.com.calmebex.netphone.main.launchapp.interfaces.ILaunchAppContainer;
import ph.com.calmebex.netphone.main.launchapp.interfaces.ILaunchAppPresenter;
import ph.com.calmebex.netphone.main.launchapp.interfaces.ILaunchAppView;
import ph.com.calmebex.netphone.main.launchapp.model.DisplayCompany;
import ph.com.calmebex.netphone.main.launchapp.model.DisplayOption;
import ph.com.calmebex.netphone.main.launchapp.model.Reward;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

import timber.log.Timber;

/**
 * Holds per-dialog state between attachView and detachView. The injected fields are
 * package-visible so the members injector can assign them directly.
 */
public class LaunchAppPresenter implements ILaunchAppPresenter {

    /**
     * Taken from the view in attachView and nulled in detachView. Used to launch apps, open links
     * and downloads, start the VPN and check whether a package is installed.
     */
    private ILaunchAppContainer container;

    /**
     * These six fields are filled by the application component's inject call in attachView, so
     * none of them may be used before that call returns.
     */
    @Inject
    IRewardsManager rewardsManager;
    @Inject
    IPromoManager promoManager;
    @Inject
    IConsumerApi api;
    @Inject
    IProfileSource profileSource;
    @Inject
    RecentlyUsedCache recentlyUsedCache;
    @Inject
    IAnalyticsManager analyticsManager;

    private ILaunchAppView view;
    /**
     * Collects every subscription made in bindEvents. detachView calls clear(), which disposes
     * them but leaves the container usable for later additions.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Read from the view in initView. Its id drives the detail fetch and browse recents, and its
     * company name, premium flag and category feed analytics.
     */
    private Partner partner;
    /**
     * Assigned in the detail handler before buildDisplayOptions runs, because that method reads
     * promos from this field rather than from its parameter.
     */
    private CompanyDetail companyDetail;
    /**
     * The reward last clicked in the view. Until a click it stays null: no reward is queued and
     * the analytics label is empty.
     */
    private Reward selectedReward;
    /**
     * The option last chosen in the view. A deferred APEX launch also overwrites it, and the VPN
     * stream replays it after a turn-on click.
     */
    private DisplayOption selectedOption;
    /**
     * Last value reported by container.observeVpnRunning(). APEX launches wait until this is true.
     */
    private boolean apexReady;
    /**
     * Set only by a turn-on click. The next ready report from the container then replays
     * selectedOption once.
     */
    private boolean pendingLaunch;
    /**
     * In every tracking method, 0 selects home-page event names and 1 selects free-access event
     * names. Any other value tracks nothing.
     */
    private int pageType;

    /**
     * Order matters here. The view must be stored and the container read before injection, and
     * injection must finish before initView, because initView subscribes to api and uses the
     * container.
     */
    @Override
    public void attachView(ILaunchAppView view) {
        this.view = view;
        container = view.getContainer();
        FreenetApplication.getApplicationComponent().inject(this);
        initView();
    }

    @Override
    public void detachView(ILaunchAppView freenetView) {
        // Subscriptions are cleared first, so no stream handler runs against the view after its
        // reference is dropped. The exit event is tracked before the references are nulled.
        disposables.clear();
        trackAppExit();
        container = null;
        this.view = null;
    }

    /**
     * Sends the exit event named for pageType, with the partner's company name as enterprise_name.
     */
    private void trackAppExit(){
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("enterprise_name", partner.getCompany());
        switch (pageType){
            case 0:
                analyticsManager.trackEvent("home_page_enterprise_launcher_exit_app", parameter);
                break;
            case 1:
                analyticsManager.trackEvent("free_access_page_launcher_exit_app", parameter);
                break;
        }
    }

    private void initView() {
        // partner and pageType are read first because the icon URL, fetchCompanyDetail and every
        // tracking call depend on them.
        partner = view.getPartner();
        pageType = view.getPageType();
        // Progress stays visible until the detail stream emits; the error stream dismisses the
        // dialog instead.
        view.showProgress();
        // bindEvents runs before fetchCompanyDetail, so the detail and error handlers are in place
        // when the request is started.
        bindEvents();
        loadIcon(partner.getIcon());
        fetchCompanyDetail(partner.getId());
    }

    /**
     * Binds two API result streams, subscribed on the io scheduler and observed on the main
     * thread. It also binds seven view and container streams that get no scheduler, so their
     * handlers run on the emitting thread. Every Disposable ends up in disposables.
     */
    private void bindEvents() {
        //incoming streams
        api.getCompanyDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<CompanyDetail>() {
                    @Override
                    public void onNext(CompanyDetail detail) {
                        LaunchAppPresenter.this.companyDetail = detail;
                        List<DisplayOption> displayOptions = buildDisplayOptions(detail);
                        DisplayCompany company = new DisplayCompany(detail.getName(), detail.getDescription(), displayOptions);
                        view.showCompany(company);
                        view.hideProgress();
                        // Premium flag and category come from the partner, but the name comes from
                        // the fetched detail.
                        trackEnterpriseClick(partner.getPremium(), detail.getName(), partner.getCategory());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // subscribe with an Observer returns nothing, so onSubscribe is the only
                        // place to capture the Disposable for later clearing.
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });

        api.getCompanyDetailError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError error) {
                        // A failed detail fetch closes the dialog, then logs the error code and
                        // description under the partner's company name.
                        view.dismiss();
                        trackLauncherError(partner.getCompany(),error.errorCode,error.errorDescription);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });

        //user action streams
        disposables.add(
                view.observeOptionChanges().subscribe((Consumer<DisplayOption>) option -> {
                    // Changing the option refreshes the raffle notice and reward display but
                    // leaves selectedReward as it was.
                    selectedOption = option;
                    updateOptionView(option);
                    showRewardInfo(option);
                })
        );

        disposables.add(
                view.observeRewardClicks().subscribe((Consumer<Reward>) reward -> {
                    selectedReward = reward;
                })
        );

        // The clicked option is passed straight through; selectedOption is not updated by a
        // proceed click.
        disposables.add(
                view.observeProceedClicks().subscribe(this::proceedWithOption)
        );

        // Emits after the user accepts the confirmation that proceedWithOption shows for
        // DOWNLOADFRSTORE options.
        disposables.add(
                view.observeDownloadConfirmations().subscribe(this::startDownload)
        );

        //State stream/queue
        disposables.add(
                container.observeVpnRunning().subscribe((Consumer<Boolean>) running -> {
                    // Every report, including false, overwrites apexReady. Example: a turn-on
                    // click sets pendingLaunch, a false report leaves it set, and the next true
                    // report clears it and replays selectedOption exactly once.
                    apexReady = running;
                    if (apexReady && pendingLaunch) {
                        pendingLaunch = false;
                        proceedWithOption(selectedOption);
                    }
                })
        );

        disposables.add(
                view.observeFreeAccessTurnOnClicks().subscribe(o -> {
                    // The VPN is started and a replay is queued, so the next ready report from the
                    // container relaunches selectedOption.
                    pendingLaunch = true;
                    container.startVpn();
                })
        );
        disposables.add(
                view.observeCloses().subscribe((Consumer<Object>) o -> {
                    // Closing only dismisses; nothing is queued, recorded or tracked here.
                    view.dismiss();
                })
        );
    }

    /**
     * The raffle notice follows the option's promo flag, which buildDisplayOptions set from a
     * matching promo entry.
     */
    private void updateOptionView(DisplayOption option) {
        if (option.hasPromo()) {
            view.showRaffle();
        } else {
            view.hideRaffle();
        }
    }
    private void startDownload(DisplayOption option) {
        // If any step throws, the rest are skipped and the error dialog is shown instead of
        // dismissing the dialog. The reward is queued and the promo recorded before the download
        // link is opened.
        try {
            String packageName = option.getPackageName();
            queueStoreDownloadReward(packageName, option.getAppUrl(), selectedReward);
            recordPromo(option);
            container.openDownloadLink(option.getAppUrl(), option.getPackageName());
            // Like launches, store downloads put the option's own company id into recents.
            markRecentlyUsed(option.getCompanyId());
            trackProceedClick(selectedReward);
            view.dismiss();
        } catch (Exception ex) {
            view.showError();
            Timber.e(ex, ex.getMessage());
        }
    }

    /**
     * Adds the http: scheme to any URL without an http: or https: prefix. A protocol-relative
     * value starting with // therefore becomes a full http URL, and an https URL is kept as is.
     */
    private void loadIcon(String url) {
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            url = "http:" + url;
        }
        view.showIcon(url);
    }

    private void fetchCompanyDetail(String companyId) {
        // Only starts the request; the result arrives through the detail or error stream bound
        // earlier. The SSO id comes from the cached profile.
        api.fetchCompanyDetail(companyId, profileSource.getCachedProfile().getSsoId());
    }

    /**
     * Zero points marks a package reward, because both package-reward builders below fix points at
     * 0. Any other value is labelled pts.
     */
    private String rewardType(Reward reward) {
        return reward.getPoints() == 0 ? "package" : "pts";
    }

    /**
     * Null gives an empty label, a package reward gives its display name, and a points reward
     * gives its points as text (50 points gives "50").
     */
    private String rewardLabel(Reward reward) {
        return reward != null ? reward.getPoints() == 0 ? reward.getPackageDisplayName()
                : "" + reward.getPoints() : "";
    }

    /**
     * LAUNCH, BROWSE and DOWNLOADFRUPDATER break out of the switch to dismiss. A deferred APEX
     * launch, DOWNLOADFRSTORE and unknown actions return with the dialog still open.
     */
    private void proceedWithOption(DisplayOption option){
        String action = option.getAction();
        switch (action) {
            case "LAUNCH":
                // APEX apps wait until the container reports ready
                if(option.getServiceType().equals("APEX") && !apexReady){
                    // Stored so the VPN stream can replay this option after the user turns free
                    // access on.
                    selectedOption = option;
                    view.showFreeAccessNeeded();
                    return;
                }
                String packageName = option.getPackageName();
                container.launchApp(packageName);
                // The app is launched first; recents, reward queueing, promo recording and
                // tracking follow, then the pending-reward claim and the raffle entry.
                markRecentlyUsed(option.getCompanyId());
                queueLaunchReward(packageName, selectedReward);
                recordPromo(option);
                trackProceedClick(selectedReward);
                claimLaunchReward(packageName);
                enterLaunchRaffle(option);
                break;
            case "BROWSE":
                String url = option.getSiteUrl();
                // Browse records the partner id in recents, whereas launch uses the option's
                // company id.
                markRecentlyUsed(partner.getId());
                queueBrowseReward(url, selectedReward);
                recordPromo(option);
                trackProceedClick(selectedReward);
                // Here the URL is opened only after rewards and tracking, unlike the launch path,
                // which opens the app first.
                container.openUrl(url);
                enterLaunchRaffle(option);
                break;
            case "DOWNLOADFRUPDATER":
                // Updater downloads do not mark recents, track the click or enter the raffle.
                container.downloadApp(option.getAppUrl());
                queueUpdaterDownloadReward(option.getPackageName(), option.getAppUrl(), selectedReward);
                recordPromo(option);
                break;
            case "DOWNLOADFRSTORE":
                // Store downloads only show the download confirmation. The actual download runs
                // through observeDownloadConfirmations and startDownload.
                view.showDownloadConfirmation(option);
                return;
            default:
                return;
        }

        view.dismiss();
    }

    private void queueStoreDownloadReward(String packageName, String appUrl, Reward value) {
        // A null reward means nothing is queued.
        if (value != null) {
            // The first argument is null in all four queue helpers. Type and label come from
            // rewardType and rewardLabel.
            rewardsManager.queueStoreDownloadReward(null, packageName, appUrl, rewardType(value), rewardLabel(value));
        }
    }

    private void queueBrowseReward(String source, Reward value) {
        // Nothing happens for a null reward.
        if (value != null) {
            rewardsManager.queueBrowseReward(null, source, rewardType(value), rewardLabel(value));
        }
    }

    private void queueUpdaterDownloadReward(String packageName, String appUrl, Reward value) {
        // Nothing happens for a null reward.
        if (value != null) {
            rewardsManager.queueUpdaterDownloadReward(null, packageName, appUrl, rewardType(value), rewardLabel(value));
        }
    }

    /**
     * A null reward queues nothing, as in the other queue helpers.
     */
    private void queueLaunchReward(String source, Reward value) {
        if (value != null) {
            rewardsManager.queueLaunchReward(null, source, rewardType(value), rewardLabel(value));
        }
    }


    private boolean isPackageAvailable(String packageName) {
        // buildDisplayOptions uses this to decide whether an app is offered as a launch or as a
        // download.
        return container.isInstalled(packageName);
    }

    /**
     * Linear scan that returns true on the first promo whose event tag equals the action and whose
     * source equals the tag, such as (LAUNCH, package name) for installed apps. An empty list
     * gives false.
     */
    private boolean hasPromo(List<CompanyDetail.Promo> promos, String action, String tag) {
        for (CompanyDetail.Promo p : promos) {
            if (p.getEventTag().equals(action) && p.getSource().equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read-modify-write on the cache: it loads the stored list, adds the id and saves the whole
     * object back. Any duplicate handling is left to addItem.
     */
    private void markRecentlyUsed(String companyId) {
        RecentlyUsed recentlyUsed = recentlyUsedCache.load();
        recentlyUsed.addItem(companyId);
        recentlyUsedCache.save(recentlyUsed);
    }

    /**
     * Both rewards give the two-choice display, a single reward gives a message tagged pts or
     * package, and no reward hides the reward area.
     */
    private void showRewardInfo(DisplayOption option) {
        Reward ptsReward = option.getPtsReward();
        Reward packageReward = option.getPackageReward();
        if (ptsReward != null && packageReward != null) {
            view.showRewards(ptsReward, packageReward);
        } else if (ptsReward != null) {
            view.showRewardMessage(ptsReward, "pts");
        } else if (packageReward != null) {
            view.showRewardMessage(packageReward, "package");
        } else {
            view.hideRewards();
        }
    }

    /**
     * Called from both the launch and browse paths; for browse the switch matches nothing.
     */
    private void enterLaunchRaffle(DisplayOption option){
        String action = option.getAction();
        switch (action) {
            // Only launch promos enter the raffle here. Other actions leave promo state unchanged.
            case "LAUNCH":
                promoManager.enterLaunchRaffle(option.getPackageName());
                break;
        }
    }

    private void recordPromo(DisplayOption option) {
        // Options without a promo record nothing. An unmatched action also records nothing.
        if (option.hasPromo()) {
            String action = option.getAction();
            switch (action) {
                case "BROWSE":
                    promoManager.recordBrowsePromo(option.getSiteUrl());
                    break;
                case "DOWNLOADFRUPDATER":
                    promoManager.recordUpdaterPromo(option.getPackageName(), option.getAppUrl());
                    break;
                case "DOWNLOADFRSTORE":
                    promoManager.recordStorePromo(option.getPackageName(), option.getAppUrl());
                    break;
                case "LAUNCH":
                    promoManager.recordLaunchPromo(option.getPackageName());
                    break;
            }
        }
    }

    /**
     * The check first means a package with no pending launch reward causes no claim call.
     */
    private void claimLaunchReward(String packageName) {
        if (rewardsManager.hasPendingLaunchReward(packageName)) {
            rewardsManager.claimPendingLaunchReward(packageName);
        }
    }

    /**
     * Options come out in a fixed order. Each public mobile entry (isPublic equal to 1) becomes a
     * launch option if installed, otherwise a download option. One website option follows when a
     * non-empty web URL exists, and non-public entries are skipped.
     */
    private List<DisplayOption> buildDisplayOptions(CompanyDetail detail) {
        List<DisplayOption> companyOptions = new ArrayList<>();
        DisplayOption option;
        for (CompanyDetail.Mobile mobile : detail.getMobile()) {
            if (mobile.getIsPublic() == 1) {
                if (isPackageAvailable(mobile.getPackageName())) {
                    Reward ptsReward = null;
                    Reward packageReward = null;
                    for (CompanyDetail.Mobile.Event event : mobile.getEvents()) {
                        // Only the first LAUNCH event sets rewards. With no match both stay null
                        // and the option shows no reward.
                        if (event.getEventAction().equals("LAUNCH")) {
                            ptsReward = toMobileReward(event);
                            packageReward = toPackageReward(event);
                            break;
                        }
                    }
                    // Launch promos are matched by package name, while download promos below are
                    // matched by the chosen download URL.
                    boolean hasPromo = hasPromo(companyDetail.getPromos(), "LAUNCH", mobile.getPackageName());
                    option = new DisplayOption("Launch the " + mobile.getDisplayName() + " app",
                            mobile.getCompanyId(),
                            ptsReward,
                            packageReward,
                            mobile.getDisplayName(),
                            mobile.getPackageName(),
                            mobile.getStoreUrl(),
                            mobile.getMobileAppId(),
                            mobile.getServiceType(),
                            "LAUNCH",
                            hasPromo);
                } else {
                    Reward ptsReward = null;
                    Reward packageReward = null;
                    // Defaults to the store URL with DOWNLOADFRSTORE. A non-null, non-empty
                    // updater URL replaces both, giving DOWNLOADFRUPDATER with that URL; a null or
                    // empty one keeps the store path.
                    String eventName = "DOWNLOADFRSTORE";
                    String appUrl = mobile.getStoreUrl();
                    String tempUrl = mobile.getUpdaterUrl();
                    if (tempUrl != null && !tempUrl.isEmpty()) {
                        appUrl = tempUrl;
                        eventName = "DOWNLOADFRUPDATER";
                    }
                    // Rewards come from the first event whose action matches the chosen download
                    // kind.
                    for (CompanyDetail.Mobile.Event event : mobile.getEvents()) {
                        if (event.getEventAction().equals(eventName)) {
                            ptsReward = toMobileReward(event);
                            packageReward = toPackageReward(event);
                            break;
                        }
                    }
                    boolean hasPromo = hasPromo(companyDetail.getPromos(), eventName, appUrl);
                    option = new DisplayOption("Download " + mobile.getDisplayName(),
                            mobile.getCompanyId(),
                            ptsReward,
                            packageReward,
                            mobile.getDisplayName(),
                            mobile.getPackageName(),
                            appUrl,
                            mobile.getMobileAppId(),
                            mobile.getServiceType(),
                            eventName,
                            hasPromo);
                }
                companyOptions.add(option);
            }
        }

        // All three checks are needed: a missing web block, a null URL and an empty URL each skip
        // the website option.
        if (detail.getWeb() != null &&
                detail.getWeb().getWebUrl() != null &&
                !detail.getWeb().getWebUrl().isEmpty()) {
            Reward ptsReward = null;
            Reward packageReward = null;
            for (CompanyDetail.Web.Event event : detail.getWeb().getEvents()) {
                if (event.getEvent().equals("BROWSE")) {
                    ptsReward = toWebReward(event, detail.getWeb().getWebUrl());
                    packageReward = toWebPackageReward(event, detail.getWeb().getWebUrl());
                    break;
                }
            }
            boolean hasPromo = hasPromo(companyDetail.getPromos(), "BROWSE", detail.getWeb().getWebUrl());
            // The website option takes the partner id as its company id and uses the shorter
            // constructor, with no package or app fields.
            companyOptions.add(new DisplayOption("Visit website",
                    partner.getId(),
                    detail.getWeb().getWebUrl(),
                    ptsReward,
                    packageReward,
                    hasPromo));
        }

        return companyOptions;
    }

    /**
     * Builds a points reward only when points are positive; zero or negative gives null.
     */
    private Reward toWebReward(CompanyDetail.Web.Event event, String siteAddress) {
        if (event.getPoints() > 0) {
            return new Reward(event.getEvent(),
                    siteAddress,
                    event.getPoints(),
                    "");
        }
        return null;
    }

    /**
     * Builds a package reward only when the display name is non-null and non-empty. Points are
     * fixed at 0 so that rewardType reports package.
     */
    private Reward toWebPackageReward(CompanyDetail.Web.Event event, String siteAddress) {
        if (event.getPackageDisplayName() != null &&
                !event.getPackageDisplayName().equals("")) {
            return new Reward(event.getEvent(),
                    siteAddress,
                    0,
                    event.getPackageDisplayName());
        }
        return null;
    }

    /**
     * Mobile counterpart of toWebReward; the event's own source fills the reward's source field.
     */
    private Reward toMobileReward(CompanyDetail.Mobile.Event event) {
        if (event.getPoints() > 0) {
            return new Reward(event.getEventAction(),
                    event.getSource(),
                    event.getPoints(),
                    "");
        }
        return null;
    }

    /**
     * Mobile counterpart of toWebPackageReward, with points again fixed at 0.
     */
    private Reward toPackageReward(CompanyDetail.Mobile.Event event) {
        if (event.getPackageDisplayName() != null &&
                !event.getPackageDisplayName().equals("")) {
            return new Reward(event.getEventAction(),
                    event.getSource(),
                    0,
                    event.getPackageDisplayName());
        }
        return null;
    }

    /**
     * Called only from the detail handler, once per successful detail emission.
     */
    private void trackEnterpriseClick(int premium, String companyName, String category) {
        switch (pageType) {
            case 0:
                analyticsManager.trackEnterpriseEvent("home_page_enterprise_click",premium, companyName, category);
                break;
            case 1:
                analyticsManager.trackEnterpriseEvent("free_access_page_enterprise_click", premium, companyName, category);
                break;
            default:
                break;
        }
    }

    /**
     * Reads companyDetail for the name, so it runs only on paths reached after the detail has
     * loaded.
     */
    private void trackProceedClick(Reward selectedReward) {
        switch (pageType) {
            case 0:
                analyticsManager.trackProceedEvent("home_page_enterprise_proceed_click",partner.getPremium(),companyDetail.getName(), partner.getCategory(),rewardLabel(selectedReward));
                break;
            case 1:
                analyticsManager.trackProceedEvent("free_access_page_enterprise_proceed_click",partner.getPremium(),companyDetail.getName(), partner.getCategory(),rewardLabel(selectedReward));
                break;
            default:
                break;
        }
    }

    /**
     * The analytics call takes the code and message before the company name, an order that differs
     * from this method's parameters.
     */
    private void trackLauncherError(String companyName, int errorId, String errorMessage){
        switch (pageType) {
            case 0:
                analyticsManager.trackErrorEvent("home_page_enterprise_launcher_error",errorId, errorMessage, companyName);
                break;
            case 1:
                analyticsManager.trackErrorEvent("free_access_launcher_error",errorId, errorMessage, companyName);
                break;
            default:
                break;
        }
    }


}
