/*
 * Presenter for the banner carousel. attachView injects its dependencies and subscribes to the
 * view's banner-click, error-retry and open-playstore streams and to the consumer API's banner and
 * banner-error streams. It then requests banners and a points check. A clicked banner is routed by
 * its type to the main container, an installed app or a download prompt, and is then reported to
 * analytics. All subscriptions share one CompositeDisposable, which detachView disposes.
 */
package ph.com.calmebex.netphone.main.banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.commons.utils.DeviceUtility;
import ph.com.calmebex.netphone.commons.utils.FreeAppUtility;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.banner.interfaces.IBannerPresenter;
import ph.com.calmebex.netphone.main.banner.interfaces.IBannerView;

public class BannerPresenter implements IBannerPresenter {

    /**
     * Set by the component's inject call inside attachView, as are the two fields below; all three
     * are null before that call.
     */
    @Inject
    IConsumerApi consumerApi;

    @Inject
    IProfileSource profileSource;

    @Inject
    IAnalyticsManager analyticsManager;

    /**
     * Replaced on every attachView, because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private CompositeDisposable disposables;
    private IBannerView bannerView;

    /**
     * Cached profile read at attach time; requestPoints dereferences it, so the profile source
     * must have one cached by then.
     */
    private Profile profile;
    /**
     * Obtained from the view; every navigation caused by a banner click goes through it.
     */
    private IMainContainer mainContainer;

    private void subscribeToViewEvents() {
        // Banner clicks come from the pager adapter and are relayed by the view's subject.
        disposables.add(bannerView.getBannerClickObservable().subscribe(new Consumer<Banner>() {
            @Override
            public void accept(Banner banner) throws Exception {
                handleBannerClick(banner);
            }
        }));

        disposables.add(bannerView.getBannerErrorClickObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                // Unboxing a null type would throw. A type of 1 requests the points and 0 shows
                // the loading panel and loads the banners again; any other value is ignored.
                // BannerView only ever emits 0.
                if (type == 1) {
                    requestPoints();
                } else if (type == 0) {
                    bannerView.showProgress();
                    loadBanners();
                }
            }
        }));

        // The package name comes from the view's download dialog; any exception the container
        // throws while opening it becomes an error dialog rather than escaping the subscriber.
        disposables.add(bannerView.getOpenPlaystoreClickObservable().subscribe(new Consumer<String>() {
            @Override
            public void accept(String packageName) throws Exception {
                try {
                    mainContainer.openExternalApp(packageName);
                } catch (Exception e) {
                    bannerView.showErrorDialog();
                }
            }
        }));

        // On success the list goes to the view and both panels are hidden. On failure the loading
        // panel is hidden and the error panel is shown.
        consumerApi.getBanners().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnNextObserver<List<Banner>>() {

            @Override
            public void onNext(List<Banner> banners) {
                bannerView.setBanners(banners);
                bannerView.hideError();
                bannerView.hideProgress();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adding the disposable here lets detachView cancel the request even while it is
                // still in flight.
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                bannerView.hideProgress();
                bannerView.showError();
            }
        });

        // A BaseError on this separate stream is shown like a failed list load, so the user sees
        // the error panel, and tapping it reloads the banners.
        consumerApi.getBannerErrors().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {

                    @Override
                    public void onNext(BaseError baseError) {
                        bannerView.hideProgress();
                        bannerView.showError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        bannerView.hideProgress();
                        bannerView.showError();
                    }
                });
    }

    /**
     * Switches on the type string. The detail's extra carries the article id, promo id, screen key
     * or package name, while WEB reads the link instead. A type matching no case opens nothing but
     * still reaches trackBannerClick.
     */
    private void handleBannerClick(Banner item) {
        switch (item.getBannerType()) {
            case "ARTICLE":
                String articleId = item.getDetails().getExtra();
                mainContainer.openArticle(articleId);
                break;

            case "PROMO":
                String promoId = item.getDetails().getExtra();
                mainContainer.openPromo(promoId);
                break;

            case "SCREEN":
                String screen = item.getDetails().getExtra();
                // Screen keys are compared exactly and case-sensitively, so "Profile" falls
                // through to the ignored default.
                switch (screen) {
                    case "faqs":
                        mainContainer.showFaqs();
                        break;

                    case "main":
                        mainContainer.selectTab(0);
                        break;

                    case "terms":
                        mainContainer.showTermsAndConditions();
                        break;

                    case "about":
                        mainContainer.showAbout();
                        break;

                    case "interest":
                        mainContainer.showEditProfile();
                        break;

                    case "privacy":
                        mainContainer.showPrivacy();
                        break;

                    // Both keys give a logged-in user their own profile and anyone else the
                    // interest picker; for example, extra "my profile" with isLoggedIn false calls
                    // showInterests.
                    case "my profile":
                    case "profile":
                        if (profileSource.isLoggedIn()) {
                            mainContainer.showMyProfile();
                        } else {
                            mainContainer.showInterests();
                        }
                        break;

                    case "splash":
                        mainContainer.showSplash();
                        break;

                    // The literal key "default" acts only for logged-out users, sending them to
                    // the interest picker; for logged-in users it does nothing.
                    case "default":
                        if (!profileSource.isLoggedIn()) {
                            mainContainer.showInterests();
                        }
                        break;

                    default:
                        // unknown screens are ignored
                        break;
                }
                break;
            case "APP":
                String packageName = item.getDetails().getExtra();
                // An installed app is launched directly; otherwise the view asks first, and its OK
                // comes back through the open-playstore stream handled above.
                if (FreeAppUtility.isAppInstalled(bannerView.getActivity(), packageName)) {
                    FreeAppUtility.launchApp(bannerView.getActivity(), packageName);
                } else {
                    bannerView.showDownloadConfirmation(packageName);
                }
                break;

            case "WEB":
                String url = item.getDetails().getLink();
                mainContainer.openUrl(url);
                break;
        }
        trackBannerClick(item);
    }

    /**
     * Sends the cached profile's SSO id with the current access token string; nothing in this
     * class reads a result from the call.
     */
    private void requestPoints() {
        consumerApi.checkPointsChanged(profile.getSsoId(), consumerApi.getAccessToken().getAccessToken());
    }

    /**
     * Labels the click with the field that drove it: the link for WEB, "article_id" plus the id
     * for ARTICLE, and the extra for everything else. For example, an ARTICLE banner with extra
     * "42" is tracked as "article_id42", with no separator.
     */
    private void trackBannerClick(Banner item) {
        String screenLabel;
        switch (item.getBannerType()) {
            case "WEB":
                screenLabel = item.getDetails().getLink();
                break;
            case "ARTICLE":
                screenLabel = "article_id" + item.getDetails().getExtra();
                break;
            default:
                screenLabel = item.getDetails().getExtra();
                break;
        }

        analyticsManager.trackFreeAccessBannerClick(screenLabel);
    }

    /**
     * Asks for banners matching the device's density bucket, with the platform fixed to "ANDROID".
     * It returns nothing; the view changes only through the getBanners and getBannerErrors
     * subscriptions.
     */
    private void loadBanners() {
        consumerApi.loadBanners(DeviceUtility.getDensityBucket(bannerView.getActivity()), "ANDROID");
    }

    /**
     * The order matters. The container is read before injection. Injection must precede the
     * profileSource read. disposables must exist before subscribeToViewEvents, and requestPoints
     * needs profile.
     */
    @Override
    public void attachView(IBannerView view) {
        bannerView = view;
        mainContainer = bannerView.getContainer();
        FreenetApplication
                .getApplicationComponent()
                .inject(this);

        disposables = new CompositeDisposable();
        profile = profileSource.getCachedProfile();

        subscribeToViewEvents();
        loadBanners();
        requestPoints();
    }

    /**
     * Disposes view and API subscriptions alike, cancelling pending requests. The view argument is
     * not used, and the profile and container references stay until the next attachView replaces
     * them.
     */
    @Override
    public void detachView(IBannerView view) {
        disposables.dispose();
    }
}
