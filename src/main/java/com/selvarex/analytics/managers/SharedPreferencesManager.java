package com.selvarex.analytics.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences live in static fields bound to the first context given to getInstance; later
 * contexts are ignored.
 */
public class SharedPreferencesManager {

    private static SharedPreferencesManager instance;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private SharedPreferencesManager(Context context) {
        preferences = context.getSharedPreferences(".voyagerAnalyticsPref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Gets the single instance of SharedPreferencesManager object or creates a new instance if it doesn't exist.
     *
     * @param context   The context.
     * @return instance  The SharedPreferencesManager instance.
     */
    public static SharedPreferencesManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesManager(context);
        }

        return instance;
    }

    /**
     * def is unboxed for the platform call, so it must not be null. A value stored under key with
     * another type throws ClassCastException.
     */
    public Long getLong(String key, Long def) {
        return preferences.getLong(key, def);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    /**
     * An absent key reads as 0.
     */
    public Long getLong(String key) {
        return getLong(key, 0L);
    }

}
