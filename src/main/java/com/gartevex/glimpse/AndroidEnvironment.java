/*
 * Gathers the identity values the analytics code sends along: the caller's tracking ID, API key
 * and secret, plus the app's label, package name, version name and a per-install ID read from the
 * Android context. The constructor resolves everything once and keeps no reference to the context,
 * so every getter just returns a stored field. The installation ID is generated on first run and
 * persisted in the default shared preferences, so it stays the same across launches until the
 * app's data is cleared.
 */
package com.gartevex.glimpse;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.util.UUID;

public class AndroidEnvironment implements Environment {
    private String apiKey;
    private String apiSecret;
    private String appName;
    private String packageName;
    private String versionName;
    private String installationId;
    private String trackingId;
    /**
     * Preference key that holds the installation ID; it is built from the Environment interface's
     * name, so renaming or moving that interface changes the key and a fresh ID would be
     * generated.
     */
    private static final String clientIdKey = Environment.class.getCanonicalName() + ".client_id";

    AndroidEnvironment(Context context, String trackingId, String apiKey, String apiSecret) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        appName = loadAppName(context);
        packageName = context.getPackageName();
        versionName = loadVersionName(context);
        installationId = loadInstallationId(context);
        this.trackingId = trackingId;
    }

    private String loadAppName(Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        final int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label is not a string resource, so the raw label text is used
        // instead, or an empty string when there is none.
        if (stringId == 0) {
            return applicationInfo.nonLocalizedLabel == null ? "" : applicationInfo.nonLocalizedLabel.toString();
        }
        return context.getString(stringId);
    }

    private String loadVersionName(Context context) {
        String versionName;

        // Flags 0 asks for no extra package details; if the lookup for the app's own package
        // fails, the version falls back to an empty string.
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            versionName = "";
        }

        return versionName;
    }

    private String loadInstallationId(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = preferences.getString(clientIdKey, "");

        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(clientIdKey, uuid);
            editor.apply();
        }

        return uuid;
    }

    @Override
    public String getApiKey() {
        return apiKey;
    }

    @Override
    public String getApiSecret() {
        return apiSecret;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getInstallationId() {
        return installationId;
    }

    @Override
    public String getTrackingId() {
        return trackingId;
    }
}
