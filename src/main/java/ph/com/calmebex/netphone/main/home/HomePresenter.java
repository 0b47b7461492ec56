/*
 * Drives the home screen: attachView injects dependencies, caches the profile, subscribes to view
 * events and to the consumer-API and F2P promo streams, then sends the first partner, subscription
 * and whitelist requests. Requests go out through consumerApi and f2PPromoS3Source, and their
 * results come back on matching data or error observables. Those observers update the partner,
 * mission, subscription and banner sections on the main thread. Every subscription lands in one
 * CompositeDisposable that detachView clears. Missions are filtered by event type and app install
 * state before display, and profile-completion missions queue a reward as they pass through.
 */
package ph.com.calmebex.netphone.main.home;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnErrorObserver;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.commons.utils.FreeAppUtility;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.home.interfaces.IHomePresenter;
import ph.com.calmebex.netphone.main.home.interfaces.IHomeView;
import ph.com.calmebex.netphone.main.subscription.SubscriptionPresenter;
import ph.com.calmebex.netphone.myprofile.custom.DisplayProfile;
import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.rewards.RewardsReceipt;
import ph.com.calmebex.netphone.source.freenettopaymaya.IF2PPromoS3Source;
import ph.com.calmebex.netphone.source.freenettopaymaya.model.F2PPromoDateConfig;

import timber.log.Timber;

/**
 * Presenter for the home screen: partners, missions, subscription state and the F2P promo banner.
 * The injected fields stay null until attachView injects them.
 */
public class HomePresenter implements IHomePresenter {

    /**
     * Package-visible rather than private so HomePresenter_MembersInjector, in the same package,
     * can assign it. The same holds for the other injected fields.
     */
    @Inject
    IConsumerApi consumerApi;
    @Inject
    IF2PPromoS3Source f2PPromoS3Source;
    @Inject
    IProfileSource profileSource;
    @Inject
    IAnalyticsManager analyticsManager;
    @Inject
    IRewardsManager rewardsManager;
    @Inject
    IFirebaseAnalyticsManager firebaseAnalyticsManager;

    private IHomeView view;
    private IMainContainer container;
    /**
     * Read once in attachView. refreshData and the fetch helpers re-read profileSource instead, so
     * the two can differ if the cached profile changes.
     */
    private Profile profile;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(IHomeView view) {
        // Order matters. The view must be set before its container is read, injection must come
        // before profileSource is used, and the profile must be cached before subscribeToData
        // registers listeners that read it.
        this.view = view;
        this.container = this.view.getContainer();
        FreenetApplication.getApplicationComponent().inject(this);
        profile = profileSource.getCachedProfile();
        subscribeToData();
        // Home's partners are requested here; nothing else asks for them before a refresh.
        consumerApi.fetchPartners(profile.getSsoId());
        updateFirebaseProfile();
        showSubscriptionForBrand();
        fetchF2pWhitelist();
    }

    @Override
    public void detachView(IHomeView view) {
        // clear, unlike dispose, leaves the composite usable, so a later attachView can add fresh
        // subscriptions to it.
        disposables.clear();
        // The subscriptions are cleared first so none of them reads these fields after they are
        // nulled.
        container = null;
        this.view = null;
    }

    private void subscribeToData() {
        // All listeners and API observers are in place before attachView sends its first requests,
        // so the responses have observers waiting.
        bindViewListeners();
        subscribeToConsumerApi();
        subscribeRewards();
        subscribePromoConfig();
    }

    /**
     * Keeps only missions the user can still act on: download missions whose app is absent, launch
     * missions whose app is present, and the always-shown kinds. Unknown events are dropped and
     * order is kept. For example, DOWNLOADFRSTORE for an installed app, LAUNCH for an installed
     * app and SURVEY give [LAUNCH, SURVEY].
     */
    private List<Mission> filterMissions(List<Mission> missions) {
        List<Mission> cleanedMissions = new ArrayList<>();

        for (int i = 0; i < missions.size(); i++) {
            String event = missions.get(i).getEvent();
            String appPackageName = missions.get(i).getAppPackageName();
            // The event must be non-null, because switching on a null String throws
            // NullPointerException.
            switch (event) {
                case "DOWNLOADFRUPDATER":
                case "DOWNLOADFRSTORE":
                    if (!FreeAppUtility.isAppInstalled(view.getContext(), appPackageName)) {
                        cleanedMissions.add(missions.get(i));
                    }
                    break;
                case "LAUNCH":
                    if (FreeAppUtility.isAppInstalled(view.getContext(), appPackageName)) {
                        cleanedMissions.add(missions.get(i));
                    }
                    break;
                case "COMPLETEPROFILE":
                    // Side effect: each pass over the list queues a profile reward for every
                    // COMPLETEPROFILE mission, including repeat passes after a refresh.
                    trackCompleteProfileReward(missions.get(i));
                    cleanedMissions.add(missions.get(i));
                    break;
                case "BROWSE":
                case "REFER":
                case "ACTIVATEBAM":
                case "SIGNIN":
                case "SURVEY":
                    cleanedMissions.add(missions.get(i));
                    break;
                default:
                    break;
            }
        }
        Timber.d("filtered " + cleanedMissions);
        return cleanedMissions;
    }

    private void bindViewListeners() {
        // Each container start sends the gender and province to Firebase analytics again.
        disposables.add(container.observeStarts().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                updateFirebaseProfile();
            }
        }));
        // Partner and mission retries reuse the profile cached at attach time.
        disposables.add(view.getRetryGetPartnersClickObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                consumerApi.fetchPartners(profile.getSsoId());
            }
        }));
        // Refreshes packages with the current access token. The outcome arrives on the
        // min-packages observers.
        disposables.add(view.getRetryGetSubscriptionsClickObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                consumerApi.refreshPackages(profile.getSsoId(), consumerApi.getAccessToken().getAccessToken());
            }
        }));
        disposables.add(view.getMissionClickObservable().subscribe(new Consumer<Mission>() {
            @Override
            public void accept(Mission mission) throws Exception {
                logMissionClick(mission);
                openMission(mission);
            }
        }));
        disposables.add(view.getPartnerClickObservable().subscribe(new Consumer<Partner>() {
            @Override
            public void accept(Partner partner) throws Exception {
                // Reads the container through the view rather than the field, and skips the click
                // when it is null.
                if (view.getContainer() != null) {
                    view.getContainer().openPartnerDetail(partner, 0);
                }
            }
        }));
        // Emissions move to the main thread before loadMissions runs, which the other listeners
        // don't do.
        disposables.add(view.getRetryGetMissionClickObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        consumerApi.loadMissions(profile.getSsoId());
                    }
                })
        );
        disposables.add(view.getSwipeRefreshObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                refreshData();
            }
        }));
        disposables.add(view.getViewPartnersClickObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                logEvent("home_page_view_more_free_access_click");
                // Switches the container to tab index 1; the missions link below uses index 2.
                container.selectTab(1);
            }
        }));
        disposables.add(view.getViewMoreMissionsClickObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                logEvent("home_page_more_mission_click");
                container.selectTab(2);
            }
        }));
        disposables.add(view.getViewSubscriptionDetailsClickObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                logEvent("home_page_subscription_details_click");
                container.showSubscriptionDetails();
            }
        }));
    }

    private void subscribeToConsumerApi() {
        // Each API stream below is observed on the main thread and registers its disposable in
        // onSubscribe, so detachView ends it.
        consumerApi.getPartnersObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnNextObserver<List<Partner>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<Partner> partners) {
                // Shows at most six partners and offers the full list only when some were cut: 9
                // partners show 6 plus the link, while 6 partners all show with the link hidden.
                view.setPartners(partners.subList(0, Math.min(partners.size(), 6)));
                if (partners.size() > 6) {
                    view.showViewFreeAccess();
                } else {
                    view.hideViewFreeAccess();
                }
                view.showPartners();
                view.hideRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                view.showPartnersError();
            }
        });

        consumerApi.getPartnersErrorObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnErrorObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                // Error payloads arrive as plain objects and are cast to BaseError, so any other
                // type throws ClassCastException.
                handlePartnersError((BaseError) o);
            }

            @Override
            public void onError(Throwable e) {
                view.showPartnersError();
            }

            void handlePartnersError(BaseError baseError) {
                view.showPartnersError();
                view.hideViewFreeAccess();
                view.hideRefreshing();
                logEnterpriseError(baseError.errorCode, baseError.errorDescription);
            }
        });

        consumerApi.getMinPackagesObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnNextObserver<MinPackages>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MinPackages minPackages) {
                // The MinPackages value is not read. Its arrival only re-runs the brand check that
                // decides whether the subscription section shows.
                handleMinPackages(minPackages);
            }

            @Override
            public void onError(Throwable e) {
                showSubscriptionErrorForBrand();
                view.hideRefreshing();
            }

            void handleMinPackages(MinPackages minPackages) {
                showSubscriptionForBrand();
                view.hideRefreshing();
            }
        });

        consumerApi.getMinPackagesErrorObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnErrorObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleMinPackagesError((BaseError) o);
            }

            @Override
            public void onError(Throwable e) {
                showSubscriptionErrorForBrand();
                view.hideRefreshing();
            }

            void handleMinPackagesError(BaseError baseError) {
                // Error code 4031 hides the subscription section instead of showing an error. Any
                // other code shows the error state for supported brands. Both paths are logged.
                if (baseError.errorCode != 4031) {
                    showSubscriptionErrorForBrand();
                } else {
                    view.hideSubscription();
                }
                view.hideRefreshing();
                logHomePageError(baseError.errorCode, baseError.errorDescription);
            }
        });

        consumerApi.getMissionsObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnNextObserver<List<Mission>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<Mission> missions) {
                handleMissions(missions);
            }

            @Override
            public void onError(Throwable e) {
                // A stream failure clears every mission element and shows only the error state,
                // like handleMissionsError but without logging.
                view.hideRefreshing();
                view.hideMissions();
                view.hideNoMission();
                view.hideViewMoreMissions();
                view.showMissionError();
            }

            private void handleMissions(List<Mission> missions) {
                Timber.d("missions: " + missions);

                List<Mission> cleanedMissions = filterMissions(missions);
                // An empty filtered list shows the no-mission state, even when the server sent
                // missions that filterMissions removed.
                if (cleanedMissions.isEmpty()) {
                    view.showNoMission();
                    view.hideMissions();
                    view.hideViewMoreMissions();

                } else {
                    view.showMissions();
                    view.hideNoMission();

                    // At most three missions show. With five filtered missions the first three
                    // appear and the view-more link shows; with three or fewer all appear and the
                    // link hides.
                    if (cleanedMissions.size() > 3) {
                        view.setMissions(cleanedMissions.subList(0, 3));
                        view.showViewMoreMissions();
                    } else {
                        view.setMissions(cleanedMissions);
                        view.hideViewMoreMissions();
                    }
                }

                view.hideRefreshing();
                view.hideMissionError();
            }
        });

        consumerApi.getMissionsErrorObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnErrorObserver() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleMissionsError((BaseError) o);
            }

            @Override
            public void onError(Throwable e) {
                // A failure on the mission error channel is only logged, and the screen state is
                // left as it was.
                Timber.d("onError" + e);
            }

            private void handleMissionsError(BaseError baseError) {
                Timber.d("baseError: " + baseError);

                view.hideRefreshing();
                view.hideMissions();
                view.hideNoMission();
                view.hideViewMoreMissions();
                view.showMissionError();
                logMissionDisplayError(baseError.errorCode, baseError.errorDescription);
            }
        });
    }

    /**
     * Each log helper tags an analytics event with a fixed home-page name. The error helpers also
     * pass the server code and description.
     */
    private void logMissionDisplayError(int errorCode, String errorDesc) {
        analyticsManager.logErrorEvent("home_page_display_mission_error", errorCode, errorDesc);
    }

    private void logEnterpriseError(int errorCode, String errorDesc) {
        analyticsManager.logErrorEvent("home_page_display_enterprise_error", errorCode, errorDesc);
    }

    /**
     * A mission click records the company, event and premium flag before the detail opens.
     */
    private void logMissionClick(Mission mission) {
        analyticsManager.logMissionEvent("home_page_mission_click", mission.getCompany(), mission.getEvent(), mission.getPremium());
    }

    private void logHomePageError(int errorCode, String errorDesc) {
        analyticsManager.logErrorEvent("home_page_error", errorCode, errorDesc);
    }

    private void logEvent(String event) {
        analyticsManager.logEvent(event);
    }

    private void openMission(Mission mission) {
        // container is null after detachView, and a click then is only logged.
        if (container != null) {
            container.openMissionDetail(mission, 0);
        } else {
            Timber.d("Container is null");
        }
    }

    /**
     * Re-requests missions, partners, subscription status and subscriptions. Their results arrive
     * through the observers set up in subscribeToConsumerApi.
     */
    private void refreshData() {
        consumerApi.loadMissions(profile.getSsoId());
        consumerApi.fetchPartners(profileSource.getCachedProfile().getSsoId());
        // The spinner shows after the requests go out. The result and error handlers hide it, so
        // the first of them to run ends it.
        view.showRefreshing();
        fetchSubscriptionStatus();
        fetchSubscriptions();
    }

    /**
     * Refreshes packages for the currently cached profile with the current access token. The
     * outcome arrives on the min-packages data or error observer.
     */
    private void fetchSubscriptionStatus() {
        consumerApi.refreshPackages(profileSource.getCachedProfile().getSsoId(), consumerApi.getAccessToken().getAccessToken());
    }

    private void fetchSubscriptions() {
        consumerApi.refreshPackages(profileSource.getCachedProfile().getSsoId(), consumerApi.getAccessToken().getAccessToken());
    }

    /**
     * First step of the F2P banner chain: a whitelist success triggers requestPromoDates, whose
     * config then decides the banner, and either error hides it.
     */
    private void fetchF2pWhitelist() {
        f2PPromoS3Source.checkWhitelist(profileSource.getCachedProfile().getSsoId());
    }

    /*
     * Requests the start and end dates of the F2P promo.
     * */
    private void requestPromoDates() {
        f2PPromoS3Source.requestPromoDates();
    }

    private void updateFirebaseProfile() {
        // Skips the update when no profile is cached.
        if (profile != null) {
            DisplayProfile displayProfile = DisplayProfile.fromProfile(profile);
            firebaseAnalyticsManager.setProfileAttribute(displayProfile.getGender());
            firebaseAnalyticsManager.setProfileSegment(displayProfile.getProvince());
        }
    }

    private void showSubscriptionForBrand() {
        // The brand is upper-cased before lookup in SubscriptionPresenter.supportedBrands, so it
        // matches only entries stored in upper case. A null or empty brand hides the section.
        if (!TextUtils.isEmpty(profile.getBrand()) && Arrays.asList(SubscriptionPresenter.supportedBrands).contains(profile.getBrand().toUpperCase())) {
            view.showSubscription();
        } else {
            view.hideSubscription();
        }
    }

    private void showSubscriptionErrorForBrand() {
        // Same brand test as showSubscriptionForBrand, but supported brands get the error state
        // instead of the content.
        if (!TextUtils.isEmpty(profile.getBrand()) && Arrays.asList(SubscriptionPresenter.supportedBrands).contains(profile.getBrand().toUpperCase())) {
            view.showSubscriptionError();
        } else {
            view.hideSubscription();
        }
    }

    private void subscribePromoConfig() {
        // The whitelist emission's value is not read; any emission starts the promo date request.
        f2PPromoS3Source.getWhitelistedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeps the base observer's onSubscribe behaviour before registering the
                        // disposable for detachView.
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        Timber.d("requesting dates");
                        requestPromoDates();
                    }
                });

        f2PPromoS3Source.getWhitelistErrorObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        Timber.d("Unable to call HEAD method to get whitelisted SSOId for F2P");
                        view.hidePaymayaBanner();
                    }
                });

        f2PPromoS3Source.getPromoDateConfigObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<F2PPromoDateConfig>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(F2PPromoDateConfig promoDateConfig) {
                        handleDateConfig(promoDateConfig);
                    }

                    private void handleDateConfig(F2PPromoDateConfig promoDateConfig) {
                        // The banner shows only strictly between start and end, and at exactly
                        // either instant it is hidden. Both dates are parsed with
                        // DateTimeUtility.DATE_TIME_FORMAT and compared with the device clock.
                        Date currentDate = new Date();
                        Date startDate = DateTimeUtility.parseDate(promoDateConfig.getStartDate(), DateTimeUtility.DATE_TIME_FORMAT);
                        Date endDate = DateTimeUtility.parseDate(promoDateConfig.getEndDate(), DateTimeUtility.DATE_TIME_FORMAT);

                        if ((currentDate.compareTo(startDate) > 0) && (currentDate.compareTo(endDate) < 0)) {
                            view.showPaymayaBanner();
                        } else {
                            view.hidePaymayaBanner();
                        }
                    }
                });

        f2PPromoS3Source.getPromoErrorObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Promo date failures also hide the banner, so a failure at either step of
                        // the chain leaves it hidden.
                        Timber.d("Unable to call HEAD method to get whitelisted SSOId for F2P.");
                        view.hidePaymayaBanner();
                    }
                });
    }

    private void subscribeRewards() {
        // Any rewards receipt triggers a full refresh. No scheduler is applied, so refreshData
        // runs on the thread the receipt is emitted on.
        Disposable rewardsReceiptDisposable = rewardsManager.getReceiptObservable().subscribe(new Consumer<RewardsReceipt>() {
            @Override
            public void accept(RewardsReceipt rewardsReceipt) throws Exception {
                refreshData();
            }
        });
        disposables.add(rewardsReceiptDisposable);
    }

    private void trackCompleteProfileReward(Mission mission) {
        // Missions with any other event are ignored.
        if (mission.getEvent().equals("COMPLETEPROFILE")) {
            String sourceType = mission.getSourceType();
            // WEB missions identify their source by getSource, and all others by the app package
            // name. A null source type throws NullPointerException here.
            String sourceId = sourceType.equals("WEB") ? mission.getSource() : mission.getAppPackageName();

            rewardsManager.queueProfileReward(mission,
                    sourceType,
                    sourceId,
                    getRewardType(mission),
                    getRewardValue(mission)
            );
        }
    }

    /**
     * Points take precedence over a package. A mission with neither, meaning no positive points
     * and no non-empty package name, gets an empty string, matching getRewardValue.
     */
    private String getRewardType(Mission mission) {
        if (mission.getPoints() > 0) {
            return "pts";
        } else if (mission.getPackageDisplayName() != null && !mission.getPackageDisplayName().isEmpty()) {
            return "package";
        } else {
            return "";
        }
    }

    /**
     * Points win over the package, as in getRewardType: 50 points give "50", and 0 points with
     * package name P give P. Unlike getRewardType, an empty package name is returned as it is, and
     * with neither value the result stays empty.
     */
    private String getRewardValue(Mission mission) {
        String result = "";

        if (mission.getPoints() > 0) {
            result = String.valueOf(mission.getPoints());
        } else if (mission.getPackageDisplayName() != null) {
            result = mission.getPackageDisplayName();
        }
        return result;
    }
}
