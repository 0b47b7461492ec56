/*
 * Drives the subscription panel from the cached profile and two consumer API streams. attachView
 * injects the dependencies, reads the profile once, shows the profile's min and the carrier logo,
 * subscribes to the package stream and the subscription-error stream, then asks for a refresh when
 * the brand is supported. Data from the refresh reaches the view only through those streams, whose
 * callbacks run on the main thread and decide panel visibility by brand. All callbacks share the
 * profile, the view and the disposable container, and detachView disposes both subscriptions.
 */
package ph.com.calmebex.netphone.main.subscription;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnErrorObserver;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.subscription.interfaces.ISubscriptionPresenter;
import ph.com.calmebex.netphone.main.subscription.interfaces.ISubscriptionView;

/**
 * Presenter for the subscription panel. The panel stays visible only when the cached profile's
 * brand is in supportedBrands. Otherwise every path calls hidePanel.
 */
public class SubscriptionPresenter implements ISubscriptionPresenter {

    /**
     * Entries must be uppercase, because isSupportedBrand upper-cases the brand before the lookup;
     * "tnt" therefore matches "TNT".
     */
    public static final String[] supportedBrands = {"SMART", "TNT", "UNKNOWN"};

    /**
     * Null until attachView runs the component's inject call.
     */
    @Inject
    IAnalyticsManager analyticsManager;

    @Inject
    IConsumerApi consumerApi;

    @Inject
    IProfileSource profileSource;

    /**
     * Snapshot taken on each attach; every later brand check reads this copy, not the profile
     * source.
     */
    private Profile profile;
    private ISubscriptionView view;
    private CompositeDisposable disposables;

    private IMainContainer container;

    @Override
    public void attachView(final ISubscriptionView view) {
        this.view = view;
        this.container = view.getContainer();
        // Must run before profileSource and consumerApi are used below, because both are filled
        // here.
        FreenetApplication.getApplicationComponent().inject(this);

        // A new container is made on each attach. Both subscriptions add themselves in
        // onSubscribe, and detachView calls disposables.dispose() on it.
        disposables = new CompositeDisposable();

        profile = profileSource.getCachedProfile();

        this.view.setProfile(profile);

        showBrandLogo();
        subscribeToPackages();
        refreshPackages();
    }

    @Override
    public void detachView(ISubscriptionView view) {
        disposables.dispose();
    }

    private void subscribeToPackages() {
        // Subscribes on the io scheduler and delivers on the main thread, so the view methods in
        // these callbacks run on the UI thread.
        consumerApi.getMinPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    // For a supported brand the whole panel is made visible before it is
                    // filled.
                    public void handlePackages(MinPackages minPackages) {

                        if (isSupportedBrand()) {
                            view.showPanel();
                            view.setSubscriptions(minPackages);
                        } else {
                            view.hidePanel();
                        }

                    }

                    // A supported brand still gets a visible panel on error, but setSubscriptions
                    // is not called, so the list keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e) {
                        if(isSupportedBrand()){
                            view.showPanel();
                        }else{
                            view.hidePanel();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Items on this stream must be MinPackages; the cast throws
                        // ClassCastException otherwise.
                        handlePackages((MinPackages) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        consumerApi.getSubscriptionErrors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnErrorObserver() {
                    // The base observer handles the error first. The two checks below are
                    // independent and can both call hidePanel, but neither shows the panel, so for
                    // a supported brand any code other than 4031 leaves visibility as it was.
                    // Example: brand TNT with code 4031 is hidden by the first check only; an
                    // unsupported brand with code 500 is hidden by the second.
                    public void handleError(BaseError baseError) {
                        super.onNext(baseError);
                        if(baseError.errorCode == 4031){
                            view.hidePanel();
                        }
                        if(!isSupportedBrand()){
                            view.hidePanel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the package stream's onError, an error here never shows the
                        // panel.
                        if(!isSupportedBrand()){
                            view.hidePanel();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleError((BaseError) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

    }

    /**
     * Sets only the logo; panel visibility is left to the stream callbacks and refreshPackages.
     */
    private void showBrandLogo() {
        // A null brand is read as "null" and falls to default. The match is case-sensitive,
        // unlike isSupportedBrand, so "smart" or "UNKNOWN" falls to default and hides the logo.
        switch (String.valueOf(profile.getBrand())) {
            case "SMART":
                // A drawable resource id, which the view loads with ContextCompat.getDrawable.
                view.showCarrierLogo(2131689572);
                break;
            case "TNT":
                view.showCarrierLogo(2131689577);
                break;

            default:
                view.hideCarrierLogo();
                break;
        }
    }

    /**
     * Sends the SSO id and the current access token; nothing from this call is read here, and view
     * updates come from the streams subscribed earlier.
     */
    private void refreshPackages() {
        if(isSupportedBrand()) {
            // Only supported brands refresh the packages. Other brands just hide the panel.
            consumerApi.refreshPackages(profile.getSsoId(), consumerApi.getAccessToken().getAccessToken());
        }else{
            view.hidePanel();
        }
    }

    /**
     * An empty or null brand returns false before toUpperCase runs. Example: "smart" becomes
     * "SMART" and is found; "" is rejected by TextUtils.isEmpty; any brand outside the three
     * entries returns false.
     */
    private boolean isSupportedBrand(){
        return !TextUtils.isEmpty(profile.getBrand()) && Arrays.asList(supportedBrands).contains(profile.getBrand().toUpperCase());
    }
}
