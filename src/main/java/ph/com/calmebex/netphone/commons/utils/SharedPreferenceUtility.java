/*
 * Stores and reads string sets in the app's default SharedPreferences; each call opens the default
 * preferences for the given context.
 */
package ph.com.calmebex.netphone.commons.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

public class SharedPreferenceUtility {
    private final static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @TargetApi(11)
    public static final void putStringSet(Context context, String key, Set<String> values) {
        SharedPreferences preferences = SharedPreferenceUtility.getPreferences(context);
        // apply writes to disk asynchronously, but a following getStringSet in the same process
        // already sees the new value.
        preferences.edit().putStringSet(key, values).apply();
    }

    @TargetApi(11)
    public static final Set<String> getStringSet(Context context, String key) {
        SharedPreferences preferences = SharedPreferenceUtility.getPreferences(context);

        // Returns null when the key was never stored.
        return preferences.getStringSet(key, null);
    }
}
