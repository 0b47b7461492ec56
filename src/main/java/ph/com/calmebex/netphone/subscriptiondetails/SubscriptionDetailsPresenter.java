/*
 * Loads the subscriber's cached profile and package data into the subscription details view and
 * keeps them refreshed. attachView injects dependencies and fills the view from the cached
 * profile. It then subscribes to the package stream, the subscription error stream and the view's
 * swipe events, and requests a first refresh. refreshPackages only asks consumerApi for data; the
 * results come back on the main thread through the subscribed streams, which update the view.
 * detachView disposes every subscription gathered in disposables, so it relies on attachView
 * having run first.
 */
package ph.com.calmebex.netphone.subscriptiondetails;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnErrorObserver;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;
import ph.com.calmebex.netphone.subscriptiondetails.interfaces.ISubscriptionDetailsContainer;
import ph.com.calmebex.netphone.subscriptiondetails.interfaces.ISubscriptionDetailsPresenter;
import ph.com.calmebex.netphone.subscriptiondetails.interfaces.ISubscriptionDetailsView;

public class SubscriptionDetailsPresenter implements ISubscriptionDetailsPresenter {
    private ISubscriptionDetailsView view;
    private ISubscriptionDetailsContainer container;
    /**
     * Created anew on each attachView because detachView disposes it, and a disposed
     * CompositeDisposable at once disposes anything added to it later.
     */
    private CompositeDisposable disposables;
    /**
     * These fields are set by SubscriptionDetailsPresenter_MembersInjector during attachView and
     * are null before the first attach.
     */
    @Inject
    IConsumerApi consumerApi;
    @Inject
    IProfileSource profileSource;
    @Inject
    IAnalyticsManager analyticsManager;
    /**
     * Read once per attach. Its brand selects the logo, its ssoId goes into every refresh request
     * and its min is shown as the number.
     */
    private Profile profile;

    private static final String[] brands = new String[] {
        "SMART", "TNT", "UNKNOWN"
    };

    private void bindObservers() {
        // The swipe subscription is kept in disposables with the others. Each swipe re-runs
        // refreshPackages and logs a refresh event.
        disposables.add(view.getOnSwipeRefreshObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                refreshPackages();
                trackRefresh();
            }
        }));

        // The work runs on an io thread and the callbacks run on the main thread. The Disposable
        // is not returned here; it reaches disposables through onSubscribe.
        consumerApi.getMinPackages().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnNextObserver<MinPackages>() {
            @Override
            public void onNext(MinPackages result) {
                // stopRefreshing ends pull-to-refresh on success as well as on error.
                view.setSubscriptions(result);
                view.stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                // showEmpty and hideEmpty have empty bodies in SubscriptionDetailsView, so the
                // visible effect there is stopRefreshing stopping the spinner.
                view.showEmpty();
                view.hideEmpty();
                view.stopRefreshing();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });

        // A separate stream of subscription errors resets the view in the same way as a failed
        // package load.
        consumerApi.getSubscriptionErrors().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnErrorObserver() {
            @Override
            public void onNext(Object error) {
                // The base observer's handling runs first, and then the view is reset.
                super.onNext(error);

                view.showEmpty();
                view.hideEmpty();
                view.stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                view.showEmpty();
                view.hideEmpty();
                view.stopRefreshing();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    private void showCarrierLogo() {
        // A null brand is read as "null" and falls to default. Any brand other than SMART or TNT
        // hides the logo.
        switch (String.valueOf(profile.getBrand())) {
            case "SMART": {
                view.showCarrierLogo(R.drawable.img_smart_subscriptionpage_01);
                break;
            }
            case "TNT": {
                view.showCarrierLogo(R.drawable.img_smart_subscriptionpage_02);
                break;
            }
            default: {
                view.hideCarrierLogo();
                break;
            }
        }
    }

    private void refreshPackages() {
        // The token is read on every refresh, so each request uses the current one. consumerApi
        // must already hold an access token and profile must be non-null.
        String accessToken = consumerApi.getAccessToken()
                                        .getAccessToken();
        consumerApi.refreshPackages(profile.getSsoId(), accessToken);
    }

    @Override
    public void attachView(ISubscriptionDetailsView view) {
        this.view = view;
        this.container = (ISubscriptionDetailsContainer) this.view.getContainer();
        // Injection happens here rather than in a constructor, so the @Inject fields are usable
        // only after the first attach.
        FreenetApplication.getApplicationComponent().inject(this);
        disposables = new CompositeDisposable();
        // The order matters. profile is set before showCarrierLogo and refreshPackages read it, and
        // disposables exists before bindObservers adds to it.
        profile = profileSource.getCachedProfile();
        this.view.setProfile(profile);
        showCarrierLogo();
        bindObservers();
        refreshPackages();
    }

    @Override
    public void detachView(ISubscriptionDetailsView view) {
        // Ends the package, error and swipe subscriptions together, so swipes and late results no
        // longer reach the view.
        disposables.dispose();
    }

    private void trackRefresh() {
        // Each swipe refresh is logged under this event name.
        analyticsManager.trackEvent("home_page_refresh_subscription_click");
    }
}
