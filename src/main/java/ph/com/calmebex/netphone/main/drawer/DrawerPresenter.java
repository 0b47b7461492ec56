/*
 * attachView injects dependencies, picks the logged-in or guest header, starts and binds
 * ApexService, and subscribes to the view's click streams and the profile stream, all into one
 * CompositeDisposable that detachView disposes. Once the service connects, its state, app and
 * error streams join that same composite, and state changes drive the switch's checked and enabled
 * flags. Turning the switch on may first send the service's intent through the container's
 * activity-result handling before the VPN starts. Every toggle is reported to analytics.
 */
package ph.com.calmebex.netphone.main.drawer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.apex.intefaces.IApexManager;
import ph.com.calmebex.netphone.apex.model.AppEntry;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.drawer.interfaces.IDrawerPresenter;
import ph.com.calmebex.netphone.main.drawer.interfaces.IDrawerView;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

import timber.log.Timber;

/**
 * Drawer presenter. It maps item clicks to container pages and tracks them, shows profile state,
 * and drives the free-access VPN through the bound ApexService.
 */
public class DrawerPresenter implements IDrawerPresenter {

    /**
     * Set by attachView and used by every callback, including service and stream callbacks that
     * may fire later.
     */
    private IDrawerView view;

    @Inject
    IAnalyticsManager analyticsManager;

    @Inject
    IProfileSource profileSource;

    @Inject
    IFirebaseAnalyticsManager firebaseAnalyticsManager;

    @Inject
    IRewardsManager rewardsManager;

    /**
     * Created in attachView. It holds every subscription, including those added after the service
     * connects, and is disposed in detachView.
     */
    private CompositeDisposable disposables;
    /**
     * Its onSubscribe puts the profile subscription into disposables, so detachView ends that
     * subscription too.
     */
    private Observer<Profile> profileObserver;

    /**
     * Null until onServiceConnected, and set back to null by onServiceDisconnected.
     */
    private IApexManager apexManager;
    private IMainContainer container;
    /**
     * Created in bindApexService; detachView needs it to unbind.
     */
    private ServiceConnection serviceConnection;

    @Override
    public void attachView(IDrawerView view) {
        this.view = view;
        container = view.getContainer();
        // Injection must come before the isLoggedIn check just below, which reads the injected
        // profileSource.
        FreenetApplication.getApplicationComponent().inject(this);
        // Made before binding or subscribing, since both add to it.
        disposables = new CompositeDisposable();

        if (profileSource.isLoggedIn()) {
            this.view.showLoggedInProfile();
        } else {
            this.view.showGuestProfile();
        }
        // The service is bound before subscribing. apexManager stays null until
        // onServiceConnected, and onFreeAccessToggled unchecks the switch if it is turned on before then.
        bindApexService();
        subscribeToViewEvents();
    }

    /**
     * Needs a prior attachView, which creates disposables and serviceConnection. It acts on the view
     * stored at bind, not on the argument.
     */
    @Override
    public void detachView(IDrawerView view) {
        disposables.dispose();
        // Unbinding does not stop the service, because bindApexService also started it.
        this.view.getContext().unbindService(serviceConnection);
    }

    private void subscribeToViewEvents() {
        // Results are delivered on the main thread, where the container opens pages.
        disposables.add(this.view.getDrawerItemClickObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer selectedPosition) throws Exception {

                    // Item 8 maps to item 10 when logged in and item 9 for a guest. Both the opened
                    // item and the tracked event use the mapped index, so 8 is never tracked.
                    if (selectedPosition == 8) {
                        int position = profileSource.isLoggedIn() ? 10 : 9;
                        container.openDrawerItem(position);
                        trackDrawerClick(position);
                    } else {
                        // Other positions pass through unchanged; for example, 5 opens item 5 and
                        // tracks referral_code_tab.
                        container.openDrawerItem(selectedPosition);
                        trackDrawerClick(selectedPosition);
                    }
                }
            }));

        disposables.add(this.view.getLogInClickObservable()
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // Log-in and register both open item 9, and neither logs an analytics event.
                    container.openDrawerItem(9);

                }
            }));

        disposables.add(this.view.getRegisterClickObservable()
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    container.openDrawerItem(9);

                }
            }));

        // The Boolean is passed on as the requested state; true takes the enable path.
        disposables.add(this.view.getFreeAccessSwitchClickObservable()
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean checked) throws Exception {
                    onFreeAccessToggled(checked);
                }
            }));

        profileObserver = new Observer<Profile>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Profile profile) {
                handleProfile(profile);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void handleProfile(Profile profile) {
                // A profile is shown only while logged in and only when it has a user name.
                // Otherwise the header keeps whatever attachView or an earlier profile set.
                if (profileSource.isLoggedIn() && profile != null && profile.getUserName() != null) {
                    view.setProfile(profile);
                }
            }
        };

        // Subscribed last. The observer's onSubscribe adds the disposable, so no add call is
        // needed here.
        profileSource.observeProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileObserver);
    }

    private void trackDrawerClick(int drawerItemPosition) {
        // Positions 1 and 8, and any other unlisted value, log nothing. Position 8 never arrives
        // here because the click handler remaps it.
        switch (drawerItemPosition) {
            case 0:
                analyticsManager.trackEvent("drawer_my_profile_click");
                break;
            case 2:
                analyticsManager.trackEvent("drawer_my_data_click");
                break;
            case 5:
                analyticsManager.trackEvent("referral_code_tab");
                break;
            case 7:
                analyticsManager.trackEvent("drawer_faqs_click");
                break;
            case 6:
                analyticsManager.trackEvent("drawer_about_click");
                break;
            case 4:
                analyticsManager.trackEvent("drawer_my_activity_click");
                break;
            case 9:
                analyticsManager.trackEvent("drawer_log_in_click");
                break;
            case 10:
                analyticsManager.trackEvent("drawer_log_out_click");
                break;
            case 3:
                analyticsManager.trackEvent("drawer_news_and_promos_click");
                break;
            default:
                break;
        }
    }

    private void showStateError(ApexService.StateError stateError) {
        // The error code is passed directly to pick the dialog's message.
        view.showUnavailableDialog(stateError.code);
    }

    private void onFreeAccessToggled(boolean enable) {
        if (enable) {
            // Enabling needs the connected service. Before onServiceConnected or after
            // onServiceDisconnected, apexManager is null; the switch is then unchecked and nothing
            // is tracked. Disabling calls apexManager only when it is connected.
            if (apexManager == null || container == null) {
                view.setFreeAccessSwitchChecked(false);
                return;
            }

            // With an intent, the VPN starts only after the container's Completable for that
            // intent completes; with null, it starts at once.
            Intent intent = apexManager.buildIntent();

            if (intent != null) {
                container.handleActivityResult(intent)
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onComplete() {
                            apexManager.startVpn();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error from the container resets the switch to off, and nothing is
                            // retried.
                            view.setFreeAccessSwitchChecked(false);
                        }
                });
            } else {
                apexManager.startVpn();
            }
        } else if (apexManager != null) {
            // Reached only while a service is connected. Turning off without one skips this call
            // but is still tracked below.
            apexManager.stopVpn();
        }

        // Analytics records the requested state immediately, before any result of the activity
        // step.
        trackFreeAccessAnalytics(enable);
    }

    private void bindApexService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The service is stored before subscribing, since subscribeToApexManager reads
                // apexManager.
                apexManager = ((ApexService.ApexServiceBinder) iBinder).getService();
                subscribeToApexManager();
                // Pauses right after connecting; a later CONNECTED state calls resumeVpn.
                apexManager.pauseVpn();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Subscriptions made on connect stay in disposables, and each new connection adds
                // another set.
                apexManager = null;
            }
        };

        // Started as well as bound, so the service outlives this binding.
        view.getContext().startService(new Intent(view.getContext(), ApexService.class));
        view.getContext().bindService(new Intent(view.getContext(), ApexService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void trackFreeAccessAnalytics(boolean enable) {
        // The state is sent as 1 for on and 0 for off, then the installed apps are submitted
        // immediately.
        analyticsManager.trackFreeAccessActivation(enable ? 1 : 0, true);
        analyticsManager.submitInstalledApps();

        // Only turning on is logged to Firebase; both directions go to the analytics manager
        // above.
        if (enable) {
            firebaseAnalyticsManager.logVpnTurnedOn();
        }
    }

    private void subscribeToApexManager() {
        // Called from onServiceConnected after apexManager is set. All three streams deliver on
        // the main thread because they touch the view.
        disposables.add(apexManager.observeState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ApexService.State>() {
                @Override
                public void accept(ApexService.State state) throws Exception {
                    // CONNECTED checks and unlocks the switch, resumes the VPN, and claims the
                    // activate reward if the rewards manager reports it available.
                    if (ApexService.State.CONNECTED == state.value) {
                        view.setFreeAccessSwitchChecked(true);
                        view.setFreeAccessSwitchEnabled(true);
                        apexManager.resumeVpn();

                        if (rewardsManager.hasActivateBamReward()) {
                            rewardsManager.claimActivateBamReward();
                        }
                    } else if (ApexService.State.DISCONNECTED == state.value) {
                        // DISCONNECTED unchecks and unlocks the switch.
                        view.setFreeAccessSwitchChecked(false);
                        view.setFreeAccessSwitchEnabled(true);
                    } else {
                        // Any other state locks the switch and leaves its checked state as it was.
                        view.setFreeAccessSwitchEnabled(false);
                    }
                }
        }));

        disposables.add(apexManager.observeApps()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<AppEntry>>() {
                @Override
                public void accept(List<AppEntry> apps) throws Exception {
                    // Only logs; the app list itself is not used.
                    Timber.d("gotActivatedApps");
                }
            }));

        disposables.add(apexManager.observeErrors()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ApexService.StateError>() {
                @Override
                public void accept(ApexService.StateError stateError) throws Exception {
                    // Errors arrive on the main thread and open the unavailable dialog.
                    showStateError(stateError);
                }
        }));
    }
}
