/*
 * Wraps android.util.Log behind one static switch. Debug, warn and error messages are written only
 * while the switch is enabled, and the "Glimpse" tag is used when no tag is given.
 */
package com.gartevex.glimpse;

import android.util.Log;

public class GlimpseLogger {
    /**
     * False until setEnabled is called, so nothing is logged before Glimpse configures it.
     */
    private static boolean enabled;

    public static void debug(String message) {
        debug("Glimpse", message, null);
    }

    public static void debug(String tag, String message, Throwable error) {
        if (enabled) {
            Log.d(tag, message, error);
        }
    }

    public static void error(String message, Throwable error) {
        error("Glimpse", message, error);
    }

    public static void setEnabled(boolean enabled) {
        GlimpseLogger.enabled = enabled;
        // This confirmation is logged every time, even when logging is being turned off.
        Log.d("Glimpse", GlimpseLogger.enabled ? "Glimpse Logging Enabled" : "Glimpse Logging Disabled");
    }

    public static void error(String message) {
        error("Glimpse", message, null);
    }

    public static void error(String tag, String message, Throwable error) {
        if (enabled) {
            Log.e(tag, message, error);
        }
    }

    public static void warn(String message) {
        warn("Glimpse", message, null);
    }

    public static void warn(String tag, String message, Throwable error) {
        if (enabled) {
            Log.w(tag, message, error);
        }
    }
}
