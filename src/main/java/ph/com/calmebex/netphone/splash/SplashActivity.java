/*
 * Waits on four readiness flags, set through the ISplashContainer setters and by its own
 * permission check, and calls decideNextScreen after each change until all four hold. The
 * permission check runs from a task posted one second after every resume and cancelled on pause.
 * When routing happens, the main route receives the launch intent's notification extras translated
 * for MainActivity, and the login route receives the session timeout flag.
 */
package ph.com.calmebex.netphone.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import java.util.Set;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.commons.receivers.NetworkChangeReceiver;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.NetworkUtility;
import ph.com.calmebex.netphone.commons.utils.PermissionUtility;
import ph.com.calmebex.netphone.commons.utils.ProxyUtility;
import ph.com.calmebex.netphone.interest.InterestActivity;
import ph.com.calmebex.netphone.login.LoginActivity;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.splash.interfaces.ISplashContainer;

import timber.log.Timber;

/**
 * Activity which initializes the app and decides which screen to open next.
 * The screens opened are the following:
 * Login: if no profile is available
 * Interests: if the profile has no interests yet
 * Main: if the profile has interests
 *
 * The decision waits until the following are done:
 * apex config file is downloaded
 * app link config file is downloaded
 * permissions are granted
 * profile is fetched
 */
public class SplashActivity extends BaseActivity implements ISplashContainer {

    /**
     * Assigned by field injection in onCreate, before the delayed permission check reads it; it is
     * not private because the members injector writes it directly.
     */
    @Inject
    IAnalyticsManager analyticsManager;

    /**
     * The first four are the conditions decideNextScreen waits for; the availability and interests
     * flags only choose the route once those hold. All start false.
     */
    boolean isApexConfigFileFetched;
    boolean isAppLinkConfigFileFetched;
    boolean isPermissionsGranted;
    boolean isProfileFetched;
    boolean isProfileHasInterests;
    boolean isProfileAvailable;

    /**
     * Guards decideNextScreen so navigation happens at most once, even though onResume schedules the
     * start again on every resume.
     */
    boolean hasDecided = false;
    boolean isLoading = true;

    /**
     * A string "destination" becomes a tab index for the four known values, or a destination page
     * otherwise, and also sets the notification log flag. A string "extra" is renamed to the
     * payload key. Any other key, or either key holding a non-string, is copied unchanged. For
     * example destination=MAIN_MISSIONS gives EXTRA_ACTIVE_TAB 2, while destination=rewards gives
     * EXTRA_DESTINATION_PAGE rewards.
     */
    private void forwardIntentExtras(Intent intent) {
        if (getIntent().getExtras() != null) {
            Set<String> keys = getIntent().getExtras().keySet();
            for (String key : keys) {
                // Bundle.getString yields null for extras that are not strings; such values are
                // copied with their own type.
                String val = getIntent().getExtras().getString(key);

                if (key.equals("destination") && val != null) {
                    switch (val) {
                        case "MAIN_HOME":
                            intent.putExtra(MainActivity.EXTRA_ACTIVE_TAB, 0);
                            break;

                        case "MAIN_MISSIONS":
                            intent.putExtra(MainActivity.EXTRA_ACTIVE_TAB, 2);
                            break;

                        case "MAIN_FREE_ACCESS":
                            intent.putExtra(MainActivity.EXTRA_ACTIVE_TAB, 1);
                            break;

                        case "MAIN_SHOP":
                            intent.putExtra(MainActivity.EXTRA_ACTIVE_TAB, 3);
                            break;

                        default:
                            intent.putExtra(MainActivity.EXTRA_DESTINATION_PAGE, val);
                            break;
                    }
                    intent.putExtra(MainActivity.EXTRA_LOG_NOTIFICATION, true);
                }
                else if (key.equals("extra") && val != null) {
                    key = MainActivity.EXTRA_DESTINATION_PAGE_PAYLOAD;
                    intent.putExtra(key, val);
                }
                else {
                    copyExtra(intent, key);
                }
            }
        }
    }

    /**
     * Clones the whole bundle and removes every other key, so the one value keeps its original
     * type without a typed getter.
     */
    private void copyExtra(Intent intent, String key) {
        Bundle single = new Bundle(getIntent().getExtras());
        for (String other : getIntent().getExtras().keySet()) {
            if (!other.equals(key)) {
                single.remove(other);
            }
        }
        intent.putExtras(single);
    }

    /**
     * Created on the thread that constructs the activity, the main thread, so posted tasks run
     * there; onResume posts to it and onPause empties it.
     */
    private final Handler startHandler = new Handler();

    /**
     * Below API 23 this always takes the success path. Otherwise, if any of the four checked
     * permissions is missing, it requests the listed set with code 500, and the answer continues
     * in onRequestPermissionsResult. When all are held it marks permissions granted, sets up the
     * hashed IMEI and the proxy, then tries to route.
     */
    private void checkPermissionsAndStart() {
        if (Build.VERSION.SDK_INT >= 23 &&
                (!PermissionUtility.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    !PermissionUtility.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    !PermissionUtility.hasPermission(this, Manifest.permission.READ_PHONE_STATE) ||
                    !PermissionUtility.hasPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES))){

                PermissionUtility.requestPermissions(this, 500,
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                );
        }
        else {
            isPermissionsGranted = true;
            analyticsManager.initHashedImei(this);
            configureProxy();
            decideNextScreen();
        }
    }

    /**
     * Only a connected device with internet gets the proxy and sets the static flag; otherwise the
     * flag keeps its value.
     */
    private void configureProxy() {
        if (NetworkUtility.isConnected(this) && NetworkUtility.hasInternet(this)) {
            ProxyUtility.getInstance().setProxy(this, BuildConfigUtil.getProxyHost(), BuildConfigUtil.getProxyPort());
            NetworkChangeReceiver.proxyActive = true;
        }
    }

    /**
     * Ends this screen; used by the login route here and by the presenter on a terminal load
     * error.
     */
    @Override
    public void initViews() {
        finish();
    }

    /**
     * Sets the apex config flag.
     */
    @Override
    public void setApexConfigFetched(boolean fetched) {
        isApexConfigFileFetched = fetched;
    }

    /**
     * Called after every flag change; it returns without routing until all four readiness flags
     * are true. For example, with all four true, a profile available and no interests, it opens
     * the interests screen, finishes this one and sets hasDecided, so later calls do nothing.
     */
    @Override
    public void decideNextScreen() {

        Timber.d("hasDecided " + hasDecided + " isApexConfigFileFetched " + isApexConfigFileFetched + " isAppLinkConfigFileFetched " + isAppLinkConfigFileFetched + " isPermissionsGranted " + isPermissionsGranted +
                 " isProfileFetched " + isProfileFetched);

        if (!hasDecided) {
            if (isApexConfigFileFetched && isAppLinkConfigFileFetched && isPermissionsGranted && isProfileFetched) {
                if (isProfileAvailable) {
                    if (isProfileHasInterests) {
                        navigateToMain();
                    } else {
                        navigateToInterests();
                        finish();
                    }
                } else {
                    navigateToLogin();
                    // The login and interests routes finish the splash here; the main route clears
                    // the task through its intent flags.
                    initViews();
                }
                Timber.d("splash decides:  has profile: " + isProfileAvailable + " has interests: " + isProfileHasInterests);
                hasDecided = true;
            }
        }
    }

    @Override
    public void setAppLinkConfigFetched(boolean fetched) {
        isAppLinkConfigFileFetched = fetched;
    }

    public void navigateToInterests() {
        Intent i = new Intent(this, InterestActivity.class);
        i.putExtra("intent_extra_should_launch_main", true);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void setProfileFetched(boolean fetched) {
        isProfileFetched = fetched;
    }

    @Override
    public void setProfileHasInterests(boolean hasInterests) {
        isProfileHasInterests = hasInterests;
    }

    @Override
    public void setProfileAvailable(boolean available) {
        isProfileAvailable = available;
    }

    @Override
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void navigateToMain() {
        Intent i = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the whole task with MainActivity, so back from main
        // does not return to this splash.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Extras must be added before startActivity for the started activity to receive them.
        forwardIntentExtras(i);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Forwards the session timeout flag only when the launch intent set it true, and opens login
     * with no transition animation.
     */
    public void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        Timber.d("from session logout");
        if (getIntent().getBooleanExtra(LoginActivity.extraFromSessionTimeout, false)) {
            Timber.d("from session logout");
            intent.putExtra(LoginActivity.extraFromSessionTimeout, true);
        }
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Injection runs here, before onResume posts the check that reads analyticsManager.
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is left unanswered; the
        // next resume asks again.
        if (requestCode == 500 && grantResults.length > 0) {
            // A single denial finishes the splash with a toast. When all are granted the
            // direct-path steps run, with the proxy set after the routing attempt.
            boolean allGranted = true;

            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                isPermissionsGranted = true;
                analyticsManager.initHashedImei(this);
                decideNextScreen();
                configureProxy();
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.toast_splash_permission_required), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getIntent().getExtras() != null ) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Timber.d("Key: " + key + " Value: " + value);
            }
        }

        // Posted on every resume, so returning here repeats the check, and hasDecided keeps it
        // from routing twice.
        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissionsAndStart();
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending task on this handler, so leaving within the one second delay
        // cancels the check until the next resume.
        startHandler.removeCallbacksAndMessages(null);
    }
}
