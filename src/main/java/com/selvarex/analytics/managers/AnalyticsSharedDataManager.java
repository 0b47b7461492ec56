/*
 * Read-only accessors for analytics values stored in shared preferences, each delegating to the
 * SharedPreferencesManager singleton with a fixed key.
 */
package com.selvarex.analytics.managers;

import android.content.Context;

/**
 * Class used to manage the shared preferences within our analytics module.
 */
public class AnalyticsSharedDataManager {

    private SharedPreferencesManager preferencesManager;

    public AnalyticsSharedDataManager(Context context){
        preferencesManager = SharedPreferencesManager.getInstance(context);
    }

    public String getApplicationKey() {
        return preferencesManager.getString("Key Voyager Analytics Application Key");
    }

    public String getCurrentUsername() {
        return preferencesManager.getString("Key Voyager Analytics Current Username");
    }

    public long getCurrentSessionAccessTime() {
        // The Long from getLong is unboxed here, and an absent key gives 0 through the manager's
        // default.
        return preferencesManager.getLong("Key Voyager Analytics Current Session Access Time");
    }

    public long getCurrentViewAccessTime() {
        return preferencesManager.getLong("Key Voyager Analytics Current View Access Time");
    }
}
