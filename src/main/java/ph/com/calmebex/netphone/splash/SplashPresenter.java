/*
 * Loads what the splash screen waits for and reports each result to the container through its
 * setters, each followed by decideNextScreen. attachView subscribes to the enterprise apps,
 * domains, profile and token streams and their error streams, keeping every subscription in one
 * CompositeDisposable. It then starts the enterprise apps and domains loads and chooses between
 * the auth-code exchange and the cached profile. Each error stream sets a retry flag, shows the
 * connection dialog and logs a page error; retry re-requests only the flagged loads.
 */
package ph.com.calmebex.netphone.splash;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Domains;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.EnterpriseApp;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.promo.IPromoManager;
import ph.com.calmebex.netphone.splash.interfaces.ISplashContainer;
import ph.com.calmebex.netphone.splash.interfaces.ISplashPresenter;
import ph.com.calmebex.netphone.splash.interfaces.ISplashView;

import timber.log.Timber;

/**
 * Presenter for {@link SplashActivity}
 *
 * Included in the presenter is the check for the "code" query parameter of the launching intent's data,
 * which is exchanged for a token when present.
 */
public class SplashPresenter implements ISplashPresenter {

    /**
     * These fields stay null until attachView injects them, so retry must not run before
     * attachView.
     */
    @Inject
    IConsumerApi consumerApi;

    @Inject
    IProfileSource profileSource;

    /**
     * Exchanges the launch code for a token; its token and error streams drive the profile load.
     */
    @Inject
    IConnectApi loginApi;

    @Inject
    IAnalyticsManager analyticsManager;

    @Inject
    IPromoManager promoManager;

    private ISplashView view;

    private ISplashContainer container;

    /**
     * Last access token received, reused by retry; null until a token arrives, as on launches
     * without a code.
     */
    private String accessToken;

    /**
     * clear() in detachView disposes the subscriptions but leaves this container usable, so a
     * later attachView can add new ones.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These flags record which load failed so retry() redoes only that part.
     */
    private boolean isProfileRetryNeeded = false;
    private boolean isEnterpriseAppRetryNeeded = false;
    private boolean isDomainsRetryNeeded = false;

    /**
     * Reports a failed load under one analytics event, with the code and description taken from
     * the BaseError.
     */
    private void logPageError(int errorCode, String errorDescription) {
        analyticsManager.trackEventWithError("splash_page_error", errorCode, errorDescription);
    }

    private void logLaunchProfileUsers(String status) {
        analyticsManager.trackEventWithStatus("launch_app_profile_users", status);
    }

    /**
     * With a code, the result arrives later through the token stream and then the profile stream,
     * or through the login error stream. Without one, the cached profile decides: a non-null SSO
     * id marks it available, and the profile counts as fetched at once.
     */
    private void routeAfterLaunch() {
        String code = getLaunchCode();
        Timber.d("code: " + code);

        if (code != null) {
            loginApi.loginWithAuthCode(code);
        }
        else {
            if (profileSource.getCachedProfile().getSsoId() != null) {
                container.setProfileAvailable(true);
            }
            else {
                container.setProfileAvailable(false);
            }
            container.setProfileFetched(true);
            container.decideNextScreen();
        }
    }

    private void logUserSsoId(String ssoId) {
        analyticsManager.setSsoIdAndTrackLoginRegistration(ssoId);
    }

    /**
     * A launch intent without data gives a null getData(); the resulting NullPointerException is
     * caught and treated as no code. A URI without the parameter also yields null.
     */
    private String getLaunchCode() {
        try {
            return container.getIntent().getData().getQueryParameter("code");
        }
        catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public void retry() {
        // Runs only the parts whose retry flag is set; the enterprise app and domains flags
        // reset on success, the profile flag stays set once set.
        if (isDomainsRetryNeeded) {
            consumerApi.refreshDomains();
        }
        if (isEnterpriseAppRetryNeeded) {
            consumerApi.refreshEnterpriseApps();
        }
        if (isProfileRetryNeeded) {
            Timber.d("retry get profile");
            profileSource.refreshProfile(accessToken);
        }
    }

    /**
     * Sets view and container and injects the fields before any handler can run. Each refresh
     * starts only after its success and error observers are subscribed.
     */
    @Override
    public void attachView(ISplashView view) {
        this.view = view;
        this.container = this.view.getContainer();


        // Injection comes after container is set and before consumerApi is first used below.
        FreenetApplication.getApplicationComponent().inject(this);

        consumerApi.getEnterpriseApps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<EnterpriseApp>() {
                    @Override
                    public void onNext(EnterpriseApp enterpriseApp) {
                        isEnterpriseAppRetryNeeded = false;
                        // The enterprise apps load is what satisfies the apex config condition in
                        // the container.
                        container.setApexConfigFetched(true);
                        container.decideNextScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A terminal error, unlike an emitted BaseError, shows the error and calls
                        // initViews, which on SplashActivity finishes the screen.
                        SplashPresenter.this.view.showError(e);
                        container.initViews();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        consumerApi.getEnterpriseAppsError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError enterpriseAppsError) {
                        // Marks this load for retry; the flag clears on the next successful
                        // emission.
                        isEnterpriseAppRetryNeeded = true;
                        SplashPresenter.this.view.showConnectionErrorDialog();
                        logPageError(enterpriseAppsError.errorCode, enterpriseAppsError.errorDescription);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        consumerApi.refreshEnterpriseApps();

        consumerApi.getDomains()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Domains>() {
                    @Override
                    public void onNext(Domains domains) {
                        isDomainsRetryNeeded = false;
                        Timber.d("Got EnterpriseApp");
                        // The domains load is what satisfies the app link config condition.
                        container.setAppLinkConfigFetched(true);
                        container.decideNextScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        SplashPresenter.this.view.showError(e);
                        container.initViews();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
        consumerApi.getDomainsError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError domainsError) {
                        isDomainsRetryNeeded = true;
                        SplashPresenter.this.view.showConnectionErrorDialog();
                        logPageError(domainsError.errorCode, domainsError.errorDescription);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        consumerApi.refreshDomains();

        profileSource.observeProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Profile>() {
                    @Override
                    public void onNext(Profile profile) {
                        Timber.d("Got Profile");

                        // A null profile still counts as fetched, while availability keeps its
                        // earlier value.
                        if (profile != null) {
                            // A profile without an SSO id only logs a warning and sets no flag, so
                            // routing keeps waiting for a later emission.
                            if (profile.getSsoId() != null) {
                                container.setProfileAvailable(true);
                                if (container != null) {
                                    Timber.d("Profile " + profile.toString());
                                    // Null and empty lists both count as no interests and route to
                                    // the interests screen; one interest gives true and routes to
                                    // main.
                                    if (profile.getInterests() == null || profile.getInterests().size() == 0) {
                                        container.setProfileHasInterests(false);
                                    }
                                    else {
                                        container.setProfileHasInterests(true);
                                    }
                                }
                                container.setProfileFetched(true);
                                container.decideNextScreen();
                                Timber.d("log user");
                                // Only a freshly loaded profile, not a cached one, is reported as
                                // a login or registration.
                                if (!profile.isCached()) {
                                    logUserSsoId(profile.getSsoId());
                                }
                                logLaunchProfileUsers("OK");
                            }
                            else {
                                Timber.w("null ssoid");
                            }
                        }
                        else {
                            Timber.w("null profile");
                            container.setProfileFetched(true);
                            container.decideNextScreen();
                        }
                    }

                    // A terminal error ends the profile stream; only the failure status is logged
                    // and no container flag changes.
                    @Override
                    public void onError(Throwable e) {
                        Timber.d("Presenter profile: " + e.getMessage());
                        logLaunchProfileUsers("FAILURE");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        profileSource.observeErrors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError profileError) {
                        Timber.d("Presenter profile: " + profileError.errorDescription);
                        // A later retry refreshes the profile with the stored accessToken.
                        isProfileRetryNeeded = true;
                        SplashPresenter.this.view.showConnectionErrorDialog();
                        logPageError(profileError.errorCode, profileError.errorDescription);
                        logLaunchProfileUsers("FAILURE");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        loginApi.observeToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Token>() {
                    @Override
                    public void onNext(Token token) {
                        Timber.d("got token: " + token);
                        // Kept so retry can refresh the profile with the same token after a
                        // profile error.
                        accessToken = token.getAccessToken();
                        profileSource.refreshProfile(token.getAccessToken());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        loginApi.observeErrors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError tokenError) {
                        SplashPresenter.this.view.showError(tokenError);
                        // Marks the profile as fetched but unavailable, then lets decideNextScreen
                        // decide the login route.
                        container.setProfileFetched(true);
                        container.setProfileAvailable(false);
                        container.decideNextScreen();
                        Timber.d(tokenError.errorDescription);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

        routeAfterLaunch();
    }


    /**
     * The argument is unused; clearing disposes every subscription made in attachView, so no
     * handler here runs afterwards.
     */
    @Override
    public void detachView(ISplashView view) {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
