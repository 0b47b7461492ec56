/*
 * Turns the ad view's user and ad events into view commands and analytics events. attachView
 * injects the analytics manager and subscribes to seven view streams, all held in one
 * CompositeDisposable. detachView clears them, so the view can be attached again later. A tap on
 * the blocking view opens a confirm dialog; confirming it clicks the real ad, and the ad's own
 * click callback is tracked by container. A loaded ad reveals the close button, and a failed load
 * or a close tap hides the view.
 */
package ph.com.calmebex.netphone.voyagerads;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;

public class VoyagerAdsPresenter implements IVoyagerAdsPresenter {
    private IVoyagerAdsView view;
    /**
     * detachView uses clear rather than dispose, which keeps this container usable for the next
     * attachView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    IAnalyticsManager analyticsManager;

    @Override
    public void attachView(IVoyagerAdsView view) {
        // Injection runs on every attach, before any subscription can reach analyticsManager.
        FreenetApplication.getApplicationComponent().inject(this);

        this.view = view;

        // First step of a click: a tap on the blocking view asks for confirmation instead of
        // opening the ad.
        disposables.add(
                this.view.getAdClickObservable()
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                VoyagerAdsPresenter.this.view.showDialog();
                            }
                        }));

        // Second step: the dialog's OK forwards the click to the ad itself.
        disposables.add(
                this.view.getAdClickContinueObservable()
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                VoyagerAdsPresenter.this.view.clickAd();
                            }
                        }));

        disposables.add(
                this.view.getCloseButtonClickObservable()
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                // The null check is needed because a switch on a null String
                                // throws NullPointerException. With no known container the close
                                // is not tracked, but the view still hides.
                                if (VoyagerAdsPresenter.this.view.getContainer() != null) {
                                    // Both referral containers share one event, and any other
                                    // value matches no case and tracks nothing.
                                    switch (VoyagerAdsPresenter.this.view.getContainer()) {
                                        case "CONTAINER_LAUNCH_APP":
                                            analyticsManager.trackEvent("midas_free_access_ad_unit_close");
                                            break;
                                        case "CONTAINER_LAUNCH_MISSION":
                                            analyticsManager.trackEvent("midas_mission_ad_unit_close");
                                            break;
                                        case "CONTAINER_REFERRAL_INPUT_CODE":
                                        case "CONTAINER_REFERRAL_REFER":
                                            analyticsManager.trackEvent("midas_mgm_ad_unit_close");
                                            break;
                                    }
                                }

                                VoyagerAdsPresenter.this.view.hideView();
                            }
                        }));


        // The close button is shown only after the ad reports a successful load.
        disposables.add(
                this.view.getAdLoadSuccessObservable()
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                VoyagerAdsPresenter.this.view.showCloseButton();
                            }
                        }));

        // A failed load hides the whole view, which also detaches this presenter through hideView.
        disposables.add(
                this.view.getAdLoadFailedObservable()
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                VoyagerAdsPresenter.this.view.hideView();
                            }
                        }));

        // Fires from the ad's own click callback, which clickAd triggers after confirmation. For
        // example, a launch-mission ad id yields midas_mission_ad_unit_click.
        disposables.add(
                this.view.getAdOpenedObservable()
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (VoyagerAdsPresenter.this.view.getContainer() == null) {
                                    return;
                                }

                                switch (VoyagerAdsPresenter.this.view.getContainer()) {
                                    case "CONTAINER_LAUNCH_APP":
                                        analyticsManager.trackEvent("midas_free_access_ad_unit_click");
                                        break;
                                    case "CONTAINER_LAUNCH_MISSION":
                                        analyticsManager.trackEvent("midas_mission_ad_unit_click");
                                        break;
                                    case "CONTAINER_REFERRAL_INPUT_CODE":
                                    case "CONTAINER_REFERRAL_REFER":
                                        analyticsManager.trackEvent("midas_mgm_ad_unit_click");
                                        break;
                                }
                            }
                        }));

        // The id stream replays its latest value, so an id set before attach loads the ad as soon
        // as this subscription is made. Each later id triggers another load.
        disposables.add(
                this.view.getAdIdSetObservable()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                VoyagerAdsPresenter.this.view.loadAd();
                            }
                        }));
    }

    @Override
    public void detachView(IVoyagerAdsView view) {
        // Also called from hideView, so it can run twice; clearing an already empty composite does
        // nothing.
        disposables.clear();
    }

}
