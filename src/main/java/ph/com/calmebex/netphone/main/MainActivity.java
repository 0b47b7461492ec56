/*
 * Runs the main screen and implements the container interfaces that other components use to
 * navigate, open dialogs and surveys, and read the launch intent. onCreate injects dependencies,
 * builds the tutorial overlay and subjects, and sets the layout. It then configures the drawer
 * toggle, registers a package receiver on Android O and later, and binds ApexService before it
 * asks for a location fix. State goes out through subjects: activity starts, completed mission
 * surveys and whether the VPN is connected. Results from child screens come back through
 * onActivityResult by request code, and pendingTab ties trackTabChange, onPostStop and onPostStart
 * together so one tab session is timed at a time.
 */
package ph.com.calmebex.netphone.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.about.AboutActivity;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.apex.intefaces.IApexManager;
import ph.com.calmebex.netphone.articledetail.ArticleDetailsActivity;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.commons.utils.FreeAppUtility;
import ph.com.calmebex.netphone.commons.utils.PermissionUtility;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.faqs.FaqsActivity;
import ph.com.calmebex.netphone.faqs.interfaces.IFaqsContainer;
import ph.com.calmebex.netphone.interest.InterestActivity;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.main.applink.AppLinkActivity;
import ph.com.calmebex.netphone.main.drawer.BadgeDrawerArrowDrawable;
import ph.com.calmebex.netphone.main.drawer.interfaces.IDrawerView;
import ph.com.calmebex.netphone.main.launchapp.LaunchAppView;
import ph.com.calmebex.netphone.main.launchapp.interfaces.ILaunchAppContainer;
import ph.com.calmebex.netphone.main.launchmission.LaunchMissionView;
import ph.com.calmebex.netphone.main.launchmission.interfaces.ILaunchMissionContainer;
import ph.com.calmebex.netphone.main.logout.LogoutView;
import ph.com.calmebex.netphone.main.promoregister.PromoRegisterActivity;
import ph.com.calmebex.netphone.main.startup.IStartUpContainer;
import ph.com.calmebex.netphone.main.startup.IStartUpView;
import ph.com.calmebex.netphone.myactivity.MyActivityActivity;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer;
import ph.com.calmebex.netphone.mydata.MyDataActivity;
import ph.com.calmebex.netphone.mydata.interfaces.IMyDataContainer;
import ph.com.calmebex.netphone.myprofile.IMyProfileContainer;
import ph.com.calmebex.netphone.myprofile.MyProfileActivity;
import ph.com.calmebex.netphone.newsandpromos.NewsAndPromosActivity;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;
import ph.com.calmebex.netphone.privacy.PrivacyActivity;
import ph.com.calmebex.netphone.referral.ReferralActivity;
import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;
import ph.com.calmebex.netphone.rewards.PackageInstalledReceiver;
import ph.com.calmebex.netphone.rewards.customview.RewardsToast;
import ph.com.calmebex.netphone.splash.SplashActivity;
import ph.com.calmebex.netphone.subscriptiondetails.SubscriptionDetailsActivity;
import ph.com.calmebex.netphone.termsandconditions.TermsAndConditionsActivity;
import ph.com.calmebex.netphone.tutorial.ITutorialView;
import ph.com.calmebex.netphone.tutorial.TutorialView;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements IMainContainer, ILaunchAppContainer, ILaunchMissionContainer, IStartUpContainer, IMyDataContainer {

    /**
     * Each key joins the Package object's string form, not only the package name, with a suffix.
     * Senders and readers must use these constants rather than rebuilding the strings.
     */
    public static final String EXTRA_ACTIVE_TAB = MainActivity.class.getPackage() + ".EXTRA_ACTIVE_TAB";
    public static final String EXTRA_LOG_NOTIFICATION = MainActivity.class.getPackage() + ".EXTRA_LOG_NOTIFICATION";
    public static final String EXTRA_DESTINATION_PAGE = MainActivity.class.getPackage() + ".EXTRA_DESTINATION_PAGE";
    public static final String EXTRA_DESTINATION_PAGE_PAYLOAD = MainActivity.class.getPackage() + ".EXTRA_DESTINATION_PAGE_PAYLOAD";
    public static final String EXTRA_FROM_SHORTCUT = MainActivity.class.getPackage() + ".EXTRA_FROM_SHORTCUT";
    /**
     * These codes tell results apart in onActivityResult, so they must stay distinct; the
     * permission request uses 501 separately.
     */
    private static final int REQUEST_APEX = 1001;
    private static final int REQUEST_MY_ACTIVITY = 1002;
    private static final int REQUEST_LOCATION_SETTING = 1003;
    private static final int REQUEST_SURVEY_MONKEY = 1004;
    private static final int REQUEST_MISSION_SURVEY = 1005;

    /**
     * Collects the Apex state subscription and the observers of startVpn, and is disposed in
     * onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by MainActivity$$ViewBinder, which writes these fields directly, so they cannot be
     * private.
     */
    @BindView(R.id.mainView) MainView mainView;
    @BindView(R.id.drawerView) IDrawerView drawerView;
    @BindView(R.id.view_startup) IStartUpView startupView;

    /**
     * Each dialog is built on first show and reused until its button clears the field, so the next
     * show builds a fresh one.
     */
    private FreenetDialog successDialog;
    private FreenetDialog errorDialog;
    /**
     * Captured when the Completable from handleActivityResult is subscribed; the REQUEST_APEX
     * branch of onActivityResult completes it or signals an error.
     */
    private CompletableEmitter intentResultEmitter;
    private PublishSubject<String> promoSubject;
    /**
     * Emits the pending mission survey link id when that survey returns RESULT_OK.
     */
    private PublishSubject<String> surveySubject;
    /**
     * A BehaviorSubject, so a subscriber to observeVpnRunning that arrives after the service
     * reported its state still gets the latest value.
     */
    private BehaviorSubject<Boolean> apexStateSubject;
    /**
     * Emits once per onStart. It is created in setUpActivity rather than initSubjects, so
     * observeStarts returns null until onCreate has run setUpActivity.
     */
    private PublishSubject<Object> startSubject;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected.
     */
    private IApexManager apexManager;
    private TutorialView tutorialView;
    private BadgeDrawerArrowDrawable badgeDrawable;
    private PackageInstalledReceiver packageReceiver;
    private ServiceConnection apexConnection;
    private SurveyMonkey surveyMonkey;
    /**
     * pendingSurveyId holds the mission survey awaiting REQUEST_MISSION_SURVEY; pendingFeedbackId
     * holds the last id from openSurvey and is reported when that survey succeeds.
     */
    private String pendingSurveyId;
    private String pendingFeedbackId;

    /**
     * activeTab comes from the launch extra or from a My Activity result. pendingTab is the tab
     * whose session is being timed, or -1 for none.
     */
    private int activeTab;
    private int pendingTab;

    @Inject IAnalyticsManager analyticsManager;
    @Inject IPrivacyManager privacyManager;

    private void initSubjects() {
        promoSubject = PublishSubject.create();
        surveySubject = PublishSubject.create();
    }

    /**
     * Reads the starting tab from EXTRA_ACTIVE_TAB, defaulting to 0 when there are no extras or no
     * key. It must run after setContentView because setUpActionBar uses mainView.
     */
    private void setUpActivity() {
        activeTab = 0;
        pendingTab = -1;

        if (getIntent().getExtras() != null) {
            activeTab = getIntent().getExtras().getInt(EXTRA_ACTIVE_TAB, 0);
        }
        setUpNavigation();
        // onDestroy unregisters under the same version test, so registration and unregistration
        // stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            packageReceiver = new PackageInstalledReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // Package-added broadcasts carry package: data URIs, and a filter without this scheme
            // would not match them.
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        }

        startSubject = PublishSubject.create();

        // Binding comes after startSubject exists, so every subject is ready before the service
        // can report state.
        bindApexService();

        // Used by openSurvey; openMissionSurvey makes its own instance instead.
        surveyMonkey = new SurveyMonkey();
    }

    private void setUpNavigation() {
        this.setUpActionBar();
    }

    /**
     * Assumes getSupportActionBar is non-null, which requires the layout's toolbar to be installed
     * as the action bar by this point.
     */
    private void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // syncState aligns the indicator with the current drawer state; the badge drawable then
        // replaces the indicator so showDrawerBadge and hideDrawerBadge can toggle its
        // badge.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mainView, toolbar, 2131821134, 2131821133);
        mainView.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Kept in a field so showDrawerBadge and hideDrawerBadge can reach it; those calls work
        // only after setUpActivity.
        badgeDrawable = new BadgeDrawerArrowDrawable(this);
        drawerToggle.setDrawerArrowDrawable(badgeDrawable);
    }

    /**
     * The overlay is attached but hidden until showTutorialPanel, showBottomNavigationTutorial or
     * showMissionSelectTutorial makes it draw something.
     */
    private void initTutorialView() {
        tutorialView = new TutorialView(this);
        tutorialView.attachTo(this);
        tutorialView.setVisibility(View.GONE);
    }

    /**
     * The subject is created before binding so observeVpnRunning never returns null, even before
     * the service connects.
     */
    private void bindApexService() {
        apexStateSubject = BehaviorSubject.create();
        apexConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                apexManager = ((ApexService.ApexServiceBinder) binder).getService();
                // States are observed on the io scheduler and delivered on the main thread. The
                // subscription is added to disposables, so onDestroy ends it.
                disposables.add(apexManager.observeState()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApexService.State>() {
                            @Override
                            public void accept(ApexService.State state) throws Exception {
                                // Only CONNECTED counts as running; every other state emits false.
                                boolean running = state.value == ApexService.State.CONNECTED;
                                apexStateSubject.onNext(running);
                            }
                        }));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // startVpn checks for null, so after a disconnect it does nothing until
                // the service connects again.
                apexManager = null;
            }
        };
        Intent intent = new Intent(this, ApexService.class);
        // The service is started as well as bound, so unbindService in onDestroy does not by
        // itself end it.
        startService(intent);
        bindService(intent, apexConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Needs both location permissions; if either is missing it requests both with code 501, and
     * onRequestPermissionsResult calls back here once all are granted. With permissions it first
     * takes the last known location. If that is null, it checks the location settings and then
     * requests updates, stopping at the first non-null fix. If the settings check fails with a
     * resolvable error, it shows the system dialog, and a RESULT_OK under REQUEST_LOCATION_SETTING
     * runs this method again.
     */
    @SuppressLint("MissingPermission")
    private void requestLocation(){
        if (PermissionUtility.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionUtility.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

            FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(this);
            locationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>(){
                @Override
                public void onSuccess(final Location location) {
                    Timber.d("got location %s", location);
                    if (location != null) {
                        // Longitude is passed before latitude.
                        analyticsManager.setLocation(location.getLongitude(), location.getLatitude());
                    }
                    else {
                        LocationRequest locationRequest  = new LocationRequest();
                        // The values are in milliseconds: updates roughly every 10 s, accepted as
                        // often as every 100 ms, and at most five in total.
                        locationRequest.setInterval(10000L);
                        locationRequest.setFastestInterval(100L);
                        locationRequest.setNumUpdates(5);
                        locationRequest.setPriority(100);

                        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                                .addLocationRequest(locationRequest)
                                .build();

                        final LocationCallback locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult result) {
                                if (result != null && result.getLastLocation() != null) {
                                    Location location = result.getLastLocation();
                                    Timber.d("got location %s", location);
                                    analyticsManager.setLocation(location.getLongitude(), location.getLatitude());
                                    // Removing the callback after the first usable fix means this
                                    // path sets the analytics location once; the update limit
                                    // stops it otherwise.
                                    locationClient.removeLocationUpdates(this);
                                }
                            }
                        };

                        LocationServices.getSettingsClient(getActivityContext())
                                .checkLocationSettings(settingsRequest)
                                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                                    @Override
                                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                                        Timber.d("check location success");
                                        // Updates are requested only after the settings check
                                        // succeeds, so a failed or resolvable check leaves no
                                        // listener registered.
                                        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener(){
                                    @Override
                                    public void onFailure(Exception e) {
                                        Timber.d("check location fail " + e);
                                        if (e instanceof ResolvableApiException) {
                                            // Location settings are not satisfied, but this can be fixed
                                            // by showing the user a dialog.
                                            try {
                                                // Show the dialog by calling startResolutionForResult(),
                                                // and check the result in onActivityResult().
                                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                                resolvable.startResolutionForResult(MainActivity.this, REQUEST_LOCATION_SETTING);
                                            } catch (IntentSender.SendIntentException sendEx) {
                                                sendEx.printStackTrace();
                                            }
                                        }
                                    }
                                });
                        Timber.d("requested location");
                    }
                }
            });
        } else {
            // 501 must match the case in onRequestPermissionsResult.
            PermissionUtility.requestPermissions(this, 501,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Maps tabs 0 to 3 to their session event names and ends that timed event. Any other value,
     * including the -1 kept in pendingTab when no session is open, returns without tracking.
     * Example: tab 3 tracks "shop_page_session".
     */
    private void trackTabSession(int tab) {
        String action;
        switch (tab) {
            case 0:
                action = "home_page_session";
                break;
            case 1:
                action = "free_access_page_session";
                break;
            case 2:
                action = "mission_page_session";
                break;
            case 3:
                action = "shop_page_session";
                break;
            default:
                return;
        }

        trackTimedEvent(action);
    }

    /**
     * The clear-task flags start a fresh task for MainActivity. Tab is read back by setUpActivity
     * and getLaunchTab, EXTRA_FROM_SHORTCUT by hasLongPressSelection, and the false notification
     * flag keeps isFromPushNotification false.
     */
    private Intent createShortcutIntent(int tab) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(MainActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_LOG_NOTIFICATION, false);
        intent.putExtra(EXTRA_ACTIVE_TAB, tab);
        intent.putExtra(EXTRA_FROM_SHORTCUT, true);
        return intent;
    }

    /**
     * True when the id matches none of the three shortcut ids built in setUpShortcuts.
     */
    private boolean isNotDefaultShortcut(String id) {
        return !id.equals(getString(2131821050)) &&
                !id.equals(getString(2131821053)) &&
                !id.equals(getString(2131821056));
    }

    @Override
    public void hideMyActivityBadge(){
        drawerView.hideMyActivityBadge();
    }

    /**
     * Works only on API 25 and later, and only when a ShortcutManager is available. It examines
     * only the first dynamic shortcut. If the list is empty or that id is not one of the three, it
     * removes all shortcuts and publishes the free access, mission and shop shortcuts for tabs 1,
     * 2 and 3, ranked 3, 2 and 1. If the first id already matches, nothing changes.
     */
    @Override
    public void setUpShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }

        ShortcutManager manager = getSystemService(ShortcutManager.class);
        if (manager == null) {
            return;
        }

        List<ShortcutInfo> dynamicShortcuts = manager.getDynamicShortcuts();
        if (dynamicShortcuts.isEmpty() || isNotDefaultShortcut(dynamicShortcuts.get(0).getId())) {
            removeShortcuts();
            ShortcutInfo shortcutFreeAccess = new ShortcutInfo.Builder(this, getString(2131821050))
                    .setShortLabel(getString(2131821052))
                    .setLongLabel(getString(2131821051))
                    .setIntent(createShortcutIntent(1))
                    .setIcon(Icon.createWithResource(this, 2131689569))
                    .setRank(3)
                    .build();

            ShortcutInfo shortcutMission = new ShortcutInfo.Builder(this, getString(2131821053))
                    .setShortLabel(getString(2131821055))
                    .setLongLabel(getString(2131821054))
                    .setIntent(createShortcutIntent(2))
                    .setIcon(Icon.createWithResource(this, 2131689570))
                    .setRank(2)
                    .build();

            ShortcutInfo shortcutShop = new ShortcutInfo.Builder(this, getString(2131821056))
                    .setShortLabel(getString(2131821058))
                    .setLongLabel(getString(2131821057))
                    .setIntent(createShortcutIntent(3))
                    .setIcon(Icon.createWithResource(this, 2131689571))
                    .setRank(1)
                    .build();

            List<ShortcutInfo> shortcutSpaceList = new ArrayList<>();
            shortcutSpaceList.add(shortcutFreeAccess);
            shortcutSpaceList.add(shortcutMission);
            shortcutSpaceList.add(shortcutShop);

            // Exceptions from publishing are ignored; the old shortcuts were already removed, so a
            // failure leaves none.
            try {
                manager.setDynamicShortcuts(shortcutSpaceList);
            } catch (IllegalStateException | IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Removal errors are ignored; below API 25 there is nothing to remove.
     */
    @Override
    public void removeShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }

        ShortcutManager manager = getSystemService(ShortcutManager.class);
        if (manager != null) {
            try {
                manager.removeAllDynamicShortcuts();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public Observable<String> observeTabChanges() {
        // Nothing in this class emits on this subject; the method only exposes it.
        return promoSubject;
    }

    @Override
    public void showNewsAndPromos() {
        Intent intent = new Intent(this, NewsAndPromosActivity.class);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public Observable<String> observeCompletedSurveys() {
        return surveySubject;
    }

    @Override
    public Observable<Object> observeStarts() {
        return startSubject;
    }

    /**
     * Touching outside does not close this dialog; only its button does. Repeated calls before
     * that reuse the same instance.
     */
    @Override
    public void showErrorDialog() {
        if (errorDialog == null) {
            errorDialog = new FreenetDialog(this, getString(2131821097), getString(2131821096), getString(2131821098));
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dismiss listener is cleared before dismissing, so no listener fires for
                    // this close.
                    errorDialog.setOnDismissListener(null);
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
        }
        errorDialog.show();
    }

    @Override
    public void showMyData() {
        Intent intent = new Intent(this, MyDataActivity.class);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    public void showLogoutDialog() {
        LogoutView logoutDialog = new LogoutView(this);
        logoutDialog.show();
    }

    /**
     * Logs the exit event for the tab in view and ends that tab's timed session. It then keeps the
     * tab in pendingTab so onPostStart can reopen the session. An index outside 0 to 3 logs a
     * warning and tracks nothing, but it is still stored.
     */
    @Override
    protected void onPostStop() {
        final int activeTabIndex = mainView.getCurrentActiveTab();
        String screenName = null;
        switch (activeTabIndex) {
            case 0:
                screenName = "home_page_exit_app";
                break;
            case 1:
                screenName = "free_access_page_exit_app";
                break;
            case 2:
                screenName = "mission_page_exit_app";
                break;
            case 3:
                screenName = "shop_page_exit_app";
                break;
            default:
                Timber.w("Not a valid page exit.");
        }
        if (null != screenName) {
            trackEvent(screenName);
        }

        trackTabSession(activeTabIndex);

        pendingTab = activeTabIndex;
    }

    @Override
    public Observable<Boolean> observeVpnRunning() {
        return apexStateSubject;
    }

    /**
     * pendingTab is reset before trackTabChange so the session already timed in onPostStop is
     * not timed again. Example: stopping on tab 2 times "mission_page_session" and keeps 2; on
     * start, trackTabSession(-1) does nothing, the action is tracked and pendingTab is 2 again.
     */
    @Override
    protected void onPostStart() {
        if (pendingTab != -1) {
            int tab = pendingTab;
            pendingTab = -1;
            trackTabChange(tab);
        }
    }

    /**
     * Does nothing while the service is unbound. If buildIntent returns an intent, that screen
     * runs first and the VPN starts only when it returns RESULT_OK; a refusal arrives as an error
     * and is dropped. A null intent starts the VPN at once.
     */
    @Override
    public void startVpn() {
        if (apexManager != null) {
            Intent prepareIntent = apexManager.buildIntent();
            if (prepareIntent != null) {
                handleActivityResult(prepareIntent)
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onComplete() {
                                apexManager.startVpn();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // ignore it.
                            }
                        });
            } else {
                apexManager.startVpn();
            }
        }
    }

    /**
     * Unlike the error dialog, this one also closes on an outside touch, and then the cached
     * instance stays for reuse.
     */
    public void showSuccessDialog() {
        if (successDialog == null) {
            successDialog = new FreenetDialog(this, getString(2131821101),
                    getString(2131821099), getString(2131821100));
            successDialog.setCanceledOnTouchOutside(true);
            successDialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    successDialog.setOnDismissListener(null);
                    successDialog.dismiss();
                    successDialog = null;
                }
            });
        }
        successDialog.show();
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * The activity is launched at once, but the emitter is stored only when the returned
     * Completable is subscribed, so the caller must subscribe before the result arrives. Each
     * subscription replaces intentResultEmitter, so only the latest subscriber receives the
     * outcome.
     */
    @Override
    public Completable handleActivityResult(Intent intent) {
        final Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter em) throws Exception {
                intentResultEmitter = em;
            }
        });
        startActivityForResult(intent, REQUEST_APEX);
        return completable;
    }

    /**
     * Finishes this activity with a fade rather than building anything.
     */
    @Override
    public void initViews() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Closes the drawer first. Indices without a case, such as 1 and 8, only close it.
     */
    @Override
    public void openDrawerItem(int index) {
        mainView.closeDrawer(GravityCompat.START);
        switch (index) {
            case 0:
                showMyProfile();
                break;
            case 2:
                showMyData();
                break;
            case 3:
                showNewsAndPromos();
                break;
            case 4:
                showMyActivity();
                break;
            case 5:
                showSideMgm();
                break;
            case 6:
                showAbout();
                break;
            case 7:
                showFaqs();
                break;
            case 9:
                showLogin();
                break;
            case 10:
                showLogoutDialog();
                break;
        }
    }

    /**
     * AppLinkActivity receives the URL under the "free_access_url" key.
     */
    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(this, AppLinkActivity.class);
        intent.putExtra("free_access_url", url);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void showRewardToast(String rewardValue, String rewardType) {
        final RewardsToast view = new RewardsToast(this, rewardValue, rewardType);
        view.setFooterText(getString(2131820995));
        // A Toast with a custom view pinned to the top shows the reward for the long duration.
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Records the id for the REQUEST_SURVEY_MONKEY result and builds a JSON object with "ssoid"
     * and "mobile". A JSONException is only printed, so whatever keys were added are still passed
     * on. The survey click is tracked after the handoff.
     */
    @Override
    public void openSurvey(String id, String userId, String phoneNumber) {
        pendingFeedbackId = id;
        JSONObject json = new JSONObject();
        try {
            json.put("ssoid", userId);
            json.put("mobile", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        surveyMonkey.a(this, REQUEST_SURVEY_MONKEY, id, json);
        analyticsManager.trackSurveyClick(id);
    }

    @Override
    public void openPartnerDetail(Partner partner, int position) {
        LaunchAppView appDialog = new LaunchAppView(this, partner, position);
        appDialog.show();
    }

    @Override
    public void openMissionDetail(Mission mission, int count) {
        LaunchMissionView missionDialog = new LaunchMissionView(this, mission, count);
        missionDialog.show();
    }

    @Override
    public void showTutorialPanel(ITutorialView.TutorialListener listener) {
        tutorialView.showCustomView(listener);
    }

    @Override
    public void showAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void showFaqsAt(int position) {
        Intent intent = new Intent(this, FaqsActivity.class);
        intent.putExtra(IFaqsContainer.extraFocusIndex, position);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void openArticle(String id) {
        Intent intent = new Intent(this, ArticleDetailsActivity.class);
        intent.putExtra("article_id", id);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void openDownloadLink(String appUrl, String packageName) {
        FreeAppUtility.openDownloadLink(this, appUrl, packageName);
    }

    /**
     * Uses its own SurveyMonkey instance and REQUEST_MISSION_SURVEY; the link id is kept until
     * that result is handled.
     */
    @Override
    public void openMissionSurvey(String linkId, String userId, String phoneNumber) {
        // Overwrites any earlier pending id, so only the latest mission survey's result is
        // emitted.
        pendingSurveyId = linkId;
        SurveyMonkey surveyMonkey = new SurveyMonkey();
        JSONObject json = new JSONObject();

        try {
            json.put("ssoid", userId);
            json.put("mobile", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        surveyMonkey.a(this, REQUEST_MISSION_SURVEY, linkId, json);
    }

    @Override
    public void showFaqs() {
        Intent intent = new Intent(this, FaqsActivity.class);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void selectTab(int position) {
        mainView.selectTab(position);
    }

    @Override
    public void openPromo(String linkId) {
        Intent intent = new Intent(getActivityContext(), PromoRegisterActivity.class);
        intent.putExtra("article_id", linkId);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    /**
     * Ends the session of the previous pendingTab, starts a timed event for the new tab and stores
     * it. Example: moving from tab 0 to tab 2 tracks "home_page_session", starts
     * "mission_page_session" and sets pendingTab to 2. An index outside 0 to 3 starts nothing but
     * still becomes pendingTab.
     */
    @Override
    public void trackTabChange(int index) {
        trackTabSession(pendingTab);

        String action = null;

        switch (index) {
            case 0:
                action = "home_page_session";
                break;
            case 1:
                action = "free_access_page_session";
                break;
            case 2:
                action = "mission_page_session";
                break;
            case 3:
                action = "shop_page_session";
                break;
        }

        if (null != action) {
            startTimedEvent(action);
        }

        pendingTab = index;
    }

    @Override
    public void openExternalApp(String packageName) {
        FreeAppUtility.openExternalApp(this, packageName);
    }

    @Override
    public void launchApp(String packageName) {
        FreeAppUtility.launchApp(this, packageName);
    }

    @Override
    public long downloadApp(String appUrl) {
        return FreeAppUtility.downloadFromUpdater(this, appUrl);
    }

    /**
     * Started for a result so the screen can send back EXTRA_ACTIVE_TAB, handled under
     * REQUEST_MY_ACTIVITY.
     */
    @Override
    public void showMyActivity() {
        Intent intent = new Intent(this, MyActivityActivity.class);
        startActivityForResult(intent, REQUEST_MY_ACTIVITY);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public boolean isInstalled(String packageName) {
        return FreeAppUtility.isAppInstalled(this, packageName);
    }

    /**
     * Shares REQUEST_MY_ACTIVITY with showMyActivity, so a tab returned from either screen is
     * applied the same way; this one opens landing tab 1.
     */
    @Override
    public void showMyPurchases() {
        Intent intent = new Intent(this, MyActivityActivity.class);
        intent.putExtra(ITransactionHistoryContainer.EXTRA_LANDING_TAB_KEY, 1);
        startActivityForResult(intent, REQUEST_MY_ACTIVITY);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void showSideMgm() {
        Intent intent = new Intent(this, ReferralActivity.class);
        // Tab 0 of the referral screen; showReferralCodeInput opens tab 1.
        intent.putExtra(IReferralContainer.ACTIVE_TAB_EXTRA, 0);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void showReferralCodeInput() {
        Intent intent = new Intent(this, ReferralActivity.class);
        intent.putExtra(IReferralContainer.ACTIVE_TAB_EXTRA, 1);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void showMyProfile() {
        Intent intent = new Intent(this, MyProfileActivity.class);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void showEditProfile() {
        Intent intent = new Intent(this, MyProfileActivity.class);
        intent.putExtra(IMyProfileContainer.EXTRA_TAB_INDEX, 1);
        startActivity(intent);
        overridePendingTransition(2130771983, 2130771987);
    }

    /**
     * The clear-task flags replace the whole task with the login screen.
     */
    @Override
    public void showLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showSubscriptionDetails() {
        Intent intent = new Intent(this, SubscriptionDetailsActivity.class);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void showTermsAndConditions() {
        Intent intent = new Intent(this, TermsAndConditionsActivity.class);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    /**
     * Dispatches by request code. An Apex result completes the stored emitter on RESULT_OK and
     * signals an error otherwise. A My Activity result selects the tab it returns. An OK location
     * settings result reruns requestLocation. The two survey codes report success or show the
     * error dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_APEX:
                if (intentResultEmitter != null) {
                    if (resultCode == RESULT_OK) {
                        intentResultEmitter.onComplete();
                    } else {
                        intentResultEmitter.onError(null);
                    }
                }
                break;
            case REQUEST_MY_ACTIVITY:
                // Without an EXTRA_ACTIVE_TAB in the result, the current tab is kept.
                if (data != null && data.hasExtra(EXTRA_ACTIVE_TAB)) {
                    this.activeTab = data.getExtras().getInt(EXTRA_ACTIVE_TAB);
                    selectTab(activeTab);
                }
                break;
            case REQUEST_LOCATION_SETTING:
                if (resultCode == RESULT_OK){
                    requestLocation();
                }
                break;
            case REQUEST_SURVEY_MONKEY:
                if (resultCode == RESULT_OK) {
                    showSuccessDialog();
                    analyticsManager.trackSurveyComplete(pendingFeedbackId);
                } else {
                    // The error dialog shows unless the error's a field equals the l field of
                    // ERROR_CODE_USER_CANCELED.
                    SMError smError = (SMError) data.getSerializableExtra("smError");
                    if(smError.a != SMError.ErrorType.ERROR_CODE_USER_CANCELED.l)
                    showErrorDialog();
                }
                break;
            case REQUEST_MISSION_SURVEY:
                // A success reaches observeCompletedSurveys subscribers only when a survey id is
                // pending.
                if (resultCode == RESULT_OK && pendingSurveyId != null) {
                    surveySubject.onNext(pendingSurveyId);
                } else {
                    // without a pending survey or an error payload the pending id is left as is
                    if (pendingSurveyId == null || !data.hasExtra("smError")) {
                        break;
                    }
                    SMError smError = (SMError) data.getSerializableExtra("smError");
                    Timber.d(smError.toString());
                    // The same comparison as the feedback survey: when the a field differs from
                    // ERROR_CODE_USER_CANCELED's l, the error dialog shows.
                    if(smError.a != SMError.ErrorType.ERROR_CODE_USER_CANCELED.l) {
                        showErrorDialog();
                    }
                }

                // Reached after a success is emitted or an error is reported, so each pending id
                // is emitted at most once.
                pendingSurveyId = null;
                break;
        }
    }

    /**
     * Back first hides the startup view, then closes an open drawer, and only then falls through
     * to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (startupView.isStartupShowing()) {
            startupView.hideStartup();
        } else if (mainView.isDrawerOpen(GravityCompat.START)) {
            mainView.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Injection comes first because later steps use analyticsManager. The layout is set before
     * setUpActivity because the drawer setup reads mainView. Location is requested last, once
     * everything else is in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FreenetApplication.getApplicationComponent().inject(this);

        initTutorialView();
        initSubjects();

        setContentView(2131558433);
        setUpActivity();

        // Logs whether injection left analyticsManager null.
        Timber.d("create %b", analyticsManager == null);

        requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The privacy update flag is cleared whenever this activity is destroyed.
        privacyManager.setUpdatePending(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            unregisterReceiver(packageReceiver);
        }
        unbindService(apexConnection);
        // Disposing here ends the Apex state subscription and any pending startVpn observer.
        disposables.dispose();
    }

    /**
     * For code 501, one denied result blocks the retry. An empty grantResults array leaves
     * isAllGranted true, so requestLocation runs again and checks the permissions itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 501:
                boolean isAllGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        isAllGranted = false;
                        break;
                    }
                }

                if (isAllGranted){
                    Timber.d("permission granted");
                    requestLocation();
                }

                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Emits on startSubject on every start, including the first after onCreate, then asks the
     * privacy manager to emit its state again for current subscribers.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startSubject.onNext("");
        privacyManager.reemitState();
    }

    @Override
    public void showPrivacy() {
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void showInterests() {
        Intent intent = new Intent(this, InterestActivity.class);
        intent.putExtra("intent_extra_should_launch_main", false);
        startActivity(intent);
        overridePendingTransition(2130771983, android.R.anim.fade_out);
    }

    @Override
    public void showSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the same extra as setUpActivity with the same default, so both agree on the launch
     * tab.
     */
    @Override
    public int getLaunchTab() {
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getInt(EXTRA_ACTIVE_TAB, 0);
        }
        return 0;
    }

    @Override
    public void showBottomNavigationTutorial(View view) {
        tutorialView.showRectangle(view);
    }

    @Override
    public void showMissionSelectTutorial(View view) {
        tutorialView.showCircle(view);
    }

    /**
     * True only when the intent has extras and the flag is set; shortcut intents set it to false.
     */
    @Override
    public boolean isFromPushNotification() {
        return getIntent().getExtras() != null && getIntent()
                .getBooleanExtra(EXTRA_LOG_NOTIFICATION, false);
    }

    /**
     * Null when the intent has no extras or lacks the key; getNavigationArgument behaves the same
     * for the payload.
     */
    @Override
    public String getNavigationTarget() {
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getString(EXTRA_DESTINATION_PAGE);
        }

        return null;
    }

    @Override
    public String getNavigationArgument() {
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getString(EXTRA_DESTINATION_PAGE_PAYLOAD);
        }

        return null;
    }

    /**
     * True for intents built by createShortcutIntent, which set EXTRA_FROM_SHORTCUT.
     */
    @Override
    public boolean hasLongPressSelection() {
        return getIntent().getExtras() != null && getIntent().getExtras().getBoolean(EXTRA_FROM_SHORTCUT, false);
    }

    @Override
    public void showDrawerBadge() {
        badgeDrawable.setBadgeVisible(true);
    }

    @Override
    public void hideDrawerBadge() {
        badgeDrawable.setBadgeVisible(false);
    }

    @Override
    public void showMyActivityBadge() {
        drawerView.showMyActivityBadge();
    }
}
