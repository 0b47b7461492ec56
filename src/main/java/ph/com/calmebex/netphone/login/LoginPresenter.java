/*
 * Connects the login view's click streams to actions: signing in or registering through the web
 * login, or opening the terms screen, each logged to analytics. attachView injects dependencies,
 * creates a fresh CompositeDisposable and subscribes to the three click streams; detachView drops
 * the view and container and disposes every subscription. Sign in and register both need
 * READ_PHONE_STATE, because the device IMEI is sent to the web page; without it the presenter asks
 * the container activity for the permission with request code 0.
 */
package ph.com.calmebex.netphone.login;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.utils.DeviceUtility;
import ph.com.calmebex.netphone.commons.utils.PermissionUtility;
import ph.com.calmebex.netphone.commons.utils.WebLoginUtility;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.login.interfaces.ILoginContainer;
import ph.com.calmebex.netphone.login.interfaces.ILoginPresenter;
import ph.com.calmebex.netphone.login.interfaces.ILoginView;

import timber.log.Timber;

public class LoginPresenter implements ILoginPresenter {

    @Inject
    IConnectApi loginApi;

    @Inject
    IConsumerApi consumerApi;

    @Inject
    IAnalyticsManager analyticsManager;

    /**
     * Set in bindView and nulled in unbindView; click handlers assume they run only between the
     * two.
     */
    private ILoginContainer container;
    private ILoginView view;
    /**
     * Replaced on every bind, because a disposed CompositeDisposable disposes anything added to it
     * later.
     */
    private CompositeDisposable disposables;

    private void subscribeToViewEvents() {

        disposables.add(
                view.getSignInClickedObservable().subscribe(new Consumer() {
                    @Override
                    public void accept(Object pO) throws Exception {
                        // Analytics is logged only when the permission is already granted and the
                        // web page is about to open.
                        if (PermissionUtility.hasPermission(view.getContext(), Manifest.permission.READ_PHONE_STATE)) {
                            analyticsManager.trackEventWithStatus("default_page_log_in_click", "OK");
                            openWebLogin();
                        } else {
                            // The cast needs the view's container to be an Activity, which
                            // LoginActivity is.
                            PermissionUtility.requestPermissions((Activity) view.getContainer(), 0,
                                    Manifest.permission.READ_PHONE_STATE);
                        }

                    }
                }));

        disposables.add(
                view.getRegisterClickedObservable().subscribe(new Consumer() {
                    @Override
                    public void accept(Object pO) throws Exception {
                        if (PermissionUtility.hasPermission(view.getContext(), Manifest.permission.READ_PHONE_STATE)) {
                            analyticsManager.trackEventWithStatus("default_page_register_click", "OK");
                            openWebRegister();
                        } else {
                            PermissionUtility.requestPermissions((Activity) view.getContainer(), 0,
                                    Manifest.permission.READ_PHONE_STATE);

                        }
                    }
                }));

        disposables.add(
                view.getTermsAndConditionsClickedObservable().subscribe(new Consumer() {
                    @Override
                    public void accept(Object pO) throws Exception {
                        // Terms needs no permission, so it goes straight to the container.
                        container.showTermsAndConditions();

                        analyticsManager.trackEvent("default_page_terms_and_conditions_click");
                    }
                })
        );
    }

    private void clearDisposables() {
        disposables.dispose();
    }

    /**
     * If reading the IMEI still throws SecurityException, for example after the permission was
     * revoked, the permission is requested again. ActivityNotFoundException, when no activity can
     * open the page, is only logged.
     */
    private void openWebLogin() {
        try {
            String imei = DeviceUtility.getImei(view.getContext());
            WebLoginUtility.openLogin(view.getContext(), imei);
        } catch (SecurityException e) {
            PermissionUtility.requestPermissions((Activity) view.getContainer(), 0,
                    Manifest.permission.READ_PHONE_STATE);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * Same flow as openWebLogin but opens the registration page.
     */
    private void openWebRegister() {
        try {
            String imei = DeviceUtility.getImei(view.getContext());
            WebLoginUtility.openRegister(view.getContext(), imei);
        } catch (SecurityException e) {
            PermissionUtility.requestPermissions((Activity) view.getContainer(), 0,
                    Manifest.permission.READ_PHONE_STATE);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, e.getMessage());
        }
    }

    @Override
    public void attachView(ILoginView pView) {
        bindView(pView);
    }

    /**
     * Order matters: the container comes from the view, injection must run before analyticsManager
     * is used, and disposables must exist before subscribeToViewEvents adds to them.
     */
    public void bindView(ILoginView pView) {
        view = pView;
        container = view.getContainer();
        FreenetApplication.getApplicationComponent().inject(this);
        disposables = new CompositeDisposable();
        subscribeToViewEvents();
        // Logged on every bind, so each time the view is attached again while the activity was
        // opened from a notification.
        if (container.isFromNotification()) {
            analyticsManager.trackEvent("push_notif_click");
        }
    }

    @Override
    public void detachView(ILoginView pView) {
        unbindView(pView);
    }

    /**
     * Disposing stops further clicks reaching the handlers, which would otherwise run with the
     * view and container already nulled.
     */
    public void unbindView(ILoginView pView) {
        container = null;
        view = null;
        clearDisposables();
    }
}
