package com.selvarex.addisplay.common.util;

import android.util.Log;

/**
 * Logger for the library.
 */
public final class AdLogger {
    /**
     * Logs a message
     *
     * @param log message to be logged
     */
    public static void log(String log) {
        Log.d("AD DISPLAY", log);
    }

    /**
     * Logs an error
     *
     * @param t error details
     */
    public static void logError(Throwable t) {
        // reportError has no body, so a Throwable passed here is recorded nowhere.
        reportError(t);
    }

    /**
     * Logs an error message with the corresponding {@param code}
     *
     * @param t    error details
     * @param code error code
     * @see com.selvarex.addisplay.common.util.AdLogger#logErrorMessage(String)
     */
    public static void logErrorWithCode(Throwable t, String code) {
        logError(t);
        logErrorMessage(code);
    }

    /**
     * Logs an error message
     *
     * @param code error code
     */
    public static void logErrorCode(String code) {
        logErrorMessage(code);
    }

    // Error details are not reported anywhere
    private static void reportError(Throwable t) {
    }

    private static void logErrorMessage(String code) {
        String errorMessage;
        // "008" and "009" are the values RequestService stores under "key error". Any other code
        // falls back to the generic message. A null code throws NullPointerException from the
        // string switch.
        switch (code) {
            case "008":
                errorMessage = "Network Error";
                break;
            case "009":
                errorMessage = "No Ads Available";
                break;
            default:
                errorMessage = "Something went wrong";
                break;
        }

        // Written at debug level under the tag "AD DISPLAY".
        log("Error: " + errorMessage);
    }
}
