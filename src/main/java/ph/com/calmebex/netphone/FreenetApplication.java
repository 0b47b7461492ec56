/*
 * Sets up process-wide services when the app starts and holds the dependency graph that other
 * classes read through a static getter. attachBaseContext installs MultiDex first, then onCreate
 * runs logging, crash reporting, Dagger, the Glimpse client, Stetho and the connectivity receiver
 * in that order. The static component is null until onCreate has built it, so any injection
 * attempted earlier would fail. Debug builds get tree logging and inspection tools, while release
 * builds get crash reporting.
 */
package ph.com.calmebex.netphone;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.stetho.Stetho;
import com.gartevex.glimpse.Glimpse;

import io.fabric.sdk.android.Fabric;

import ph.com.calmebex.netphone.commons.dagger.AppContextModule;
import ph.com.calmebex.netphone.commons.receivers.NetworkChangeReceiver;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;

import timber.log.Timber;

/**
 * The main application of the project
 * Initializes modules like:
 *  - Dagger
 *  - Crashlytics
 *  - Stetho
 */
public class FreenetApplication extends Application {
    /**
     * Built once in initDagger and shared by every caller of getApplicationComponent, such as
     * AboutPresenter when it injects its analytics manager.
     */
    private static ApplicationComponent applicationComponent;

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Robolectric's test runtime reports this fingerprint, which lets device-only setup be skipped
     * in unit tests.
     */
    public static boolean isRobolectric() {
        return "robolectric".equals(Build.FINGERPRINT);
    }

    private void initTimber() {
        if (BuildConfigUtil.isDebugBuild()) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    private void initMultiDex() {
        MultiDex.install(this);
    }

    private void initCrashlytics() {
        // Crash reporting is switched off on debug builds and stays on for release builds.
        CrashlyticsCore crashlyticsCore = new CrashlyticsCore.Builder()
                .disabled(BuildConfigUtil.isDebugBuild())
                .build();

        Crashlytics crashlytics = new Crashlytics.Builder()
                .core(crashlyticsCore)
                .build();

        Fabric.with(
                new Fabric.Builder(this).kits(crashlytics)
                        .debuggable(BuildConfigUtil.isDebugBuild())
                        .build()
        );
    }

    private void initDagger() {
        applicationComponent = DaggerApplicationComponent
                .builder()
                .appContextModule(new AppContextModule(this))
                .build();
    }

    private void initStetho() {
        if (isRobolectric()) {
            return;
        }

        // Stetho's dump and inspector tools run only on debug builds; release builds skip this
        // block entirely.
        if (BuildConfigUtil.isDebugBuild()) {
            Stetho.initialize(Stetho
                    .newInitializerBuilder(FreenetApplication.this)
                    .enableDumpapp(Stetho.defaultDumperPluginsProvider(FreenetApplication.this))
                    .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(FreenetApplication.this))
                    .build());

            // setWebContentsDebuggingEnabled exists only from API 19 (KitKat), so older devices
            // skip it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    private void initGlimpse() {
        // Passes the app name, client id and API key from the build config; the log level is 2 on
        // debug builds and 1 otherwise.
        new Glimpse.Builder(this,
                BuildConfigUtil.getAppName(),
                BuildConfigUtil.getClientId(),
                BuildConfigUtil.getApiKey())
                .setLogLevel(BuildConfigUtil.isDebugBuild() ? 2 : 1)
                .build();
    }

    private void registerNetworkReceiver() {
        // Registered on the application context, so connectivity change broadcasts reach the
        // receiver independently of any activity's lifetime.
        registerReceiver(
                new NetworkChangeReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        try {
            // MultiDex has to be installed here, before onCreate, so classes in secondary dex
            // files can load when later code touches them; if installation fails the app still
            // goes on to onCreate.
            initMultiDex();

        } catch (RuntimeException e) {
            // MultiDex installation failures are ignored.
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Timber is planted first so the setup steps after it can log.
        initTimber();

        initCrashlytics();

        // The component must exist before any screen injects, since presenters read it through the
        // static getter.
        initDagger();

        initGlimpse();

        initStetho();

        registerNetworkReceiver();
    }
}
