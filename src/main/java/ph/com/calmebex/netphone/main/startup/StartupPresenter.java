package ph.com.calmebex.netphone.main.startup;

import android.os.Build;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.IMgmManager;
import ph.com.calmebex.netphone.mgmapi.model.Campaign;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.tutorial.ITutorialCache;

import timber.log.Timber;

/**
 * Drives the startup overlay. On attach it requests ads, a promo and a campaign, and it shows the
 * overlay only once at least one ad has loaded while showing is allowed.
 */
public class StartupPresenter implements IStartUpPresenter {

    @Inject
    ITutorialCache tutorialCache;
    @Inject IConsumerApi consumerApi;
    @Inject IProfileSource profileSource;
    @Inject
    IPromoManager promoManager;
    @Inject
    IPrivacyManager privacyManager;
    @Inject
    IMgmApi mgmApi;
    @Inject IMgmManager mgmManager;
    @Inject IAnalyticsManager analyticsManager;
    private IStartUpView view;
    private IStartUpContainer container;
    private List<Integer> loadedAdIds;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(IStartUpView view) {
        // Injection runs on every attach, before any subscription touches the injected managers.
        FreenetApplication.getApplicationComponent().inject(this);

        this.view = view;
        container = view.getContainer();

        // The list is reset on every attach, so ads loaded during an earlier attach never count
        // toward showing the overlay.
        loadedAdIds = new ArrayList<>();

        subscribeToView();
    }

    @Override
    public void detachView(IStartUpView view) {
        // Every callback in subscribeToView reads view, so none of them may run after this
        // reference is cleared.
        this.view = null;
        disposables.clear();
    }


    private void subscribeToView() {
        disposables.add(view.getStartupItemClickedObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer id) throws Exception {
                // Id 3 matches the showCardById(3) call made when a campaign arrives. A click on it
                // is tracked and turns off its startup display through mgmManager.
                if(id.equals(3)){
                    analyticsManager.trackEvent("mgm_modal_home_page");
                    mgmManager.disableStartupDisplay();
                }
            }
        }));

        disposables.add(view.getCloseClickedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                view.hideStartup();

                // A close is tracked as an ad close only if some ad loaded during this attach.
                if(loadedAdIds != null && loadedAdIds.size()>0){
                    analyticsManager.trackEvent("midas_interstitial_close");
                }
            }
        }));
        disposables.add(view.getOnViewHiddenObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Timber.d("Closed clicked on startup view. Notifying privacyManager");
                // Each hide marks a privacy update as pending and re-emits the current state.
                privacyManager.setUpdatePending(true);
                privacyManager.reemitState();
            }
        }));

        disposables.add(view.getUpdaterDialogDismissedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The overlay is dismissed after the updater dialog only while showing is allowed;
                // otherwise it stays as it is.
                if (view.shouldShow()) {
                    view.dismissStartup();
                }
            }
        }));

        consumerApi.getMissions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<List<Mission>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<Mission> missionsList) {
                        // Card 0 leads into the tutorial, for a user who has not started it while
                        // there are missions to point at.
                        if(!tutorialCache.getValue().isStarted() && missionsList != null && !missionsList.isEmpty()){
                            view.showCardById(0);
                        }
                    }
                });

        promoManager.observePromo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Promo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Promo promo) {
                        // A promo is shown only when its name code is non-empty and the profile is
                        // logged in. A null promo or code is skipped without error.
                        if(promo != null && promo.getPromoNameCode() != null && !promo.getPromoNameCode().isEmpty() && profileSource.isLoggedIn()){
                            Timber.d("promo %s",promo.toString());
                            Timber.d("promourl http:%s",promo.getPromoBanner());

                                // Card id 2. The banner gets an "http:" prefix like reward icons
                                // do, and the last-shown time is recorded as soon as the card is
                                // requested.
                                view.showPromoCard(2, "http:"+promo.getPromoBanner(), promo.getPromoSpiel(), 2131821081);
                                    promoManager.setReminderLastShown(System.currentTimeMillis());
                                    Timber.d("has promo");

                        }
                    }
                });

        //check campaigns
        mgmApi.getCampaign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Campaign>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Campaign campaign) {
                        // The campaign card (id 3) is requested only while mgmManager still allows
                        // startup display, which the id-3 click handler turns off.
                        if(campaign != null && mgmManager.shouldShowInStartup()){
                            view.showCardById(3);
                        }

                    }
                });


        disposables.add(view.getRefreshObservable().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // A refresh re-runs the same should-show and loaded-ad check as a successful ad
                // load.
                showStartupIfReady();
            }
        }));


        disposables.add(view.getLoadAdSuccessObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer adId) throws Exception {
                // Ids are appended without a duplicate check. Only the list size matters to
                // showStartupIfReady.
                loadedAdIds.add(adId);
                showStartupIfReady();

            }
        }));

        disposables.add(view.getLoadAdFailedObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer adId) throws Exception {
                view.removeFailedAd(adId);
            }
        }));

        disposables.add(view.getAdClickedObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer adId) throws Exception {
                view.showAdExitConfirmation(adId);
            }
        }));

        disposables.add(view.getAdOpenedObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer adId) throws Exception {
                // Opening an ad is tracked as an interstitial click, while the click observable
                // above only forwards to the view.
                analyticsManager.trackEvent("midas_interstitial_click");
            }
        }));

        disposables.add(view.getAdClickContinueObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer adId) throws Exception {
                view.performAdClick(adId);
            }
        }));

        privacyManager.refreshConsent();

        // Ads 1 and 4 are requested only on API 16 and above. Below that, the overlay can still
        // appear through the campaign card (id 3).
        if(Build.VERSION.SDK_INT >= 16){
            view.showCardById(1);
            view.showCardById(4);
        }

    }

    /**
     * When showing is not allowed, the overlay is hidden. Otherwise it is shown once any ad has
     * loaded, and with none loaded nothing changes.
     */
    private void showStartupIfReady(){
        if(!view.shouldShow()){
            view.hideStartup();
        }else if(loadedAdIds.size() > 0){
            view.showStartup();
        }
    }

}
