package com.selvarex.addisplay.common.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIdHelper {
    /**
     * Holds the last id obtained, and is shared across calls.
     */
    private static String cachedId = "";

    /**
     * Gets the Google Advertising id of the device
     *
     * @param context
     * @return the id
     * @see {@link com.google.android.gms.ads.identifier.AdvertisingIdClient#getAdvertisingIdInfo(android.content.Context)}
     * for more information
     */
    public static String getAdvertisingId(Context context) {
        AdvertisingIdClient.Info info = null;
        try {
            // This lookup blocks and throws if called on the main thread. On any failure the
            // previous id, or "" if there is none, is returned.
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            AdLogger.logError(e);
        }

        if (info != null) {
            cachedId = info.getId();
        }

        return cachedId;
    }
}
