package com.selvarex.addisplay.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selvarex.addisplay.ad.model.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdJsonParser {
    private static final String BASE_URL =
            "https://s3-ap-southeast-1.amazonaws.com/ad-media";
    private static final String CDN_URL = "https://assets.adplatform.example";

    /**
     * Converts the {@code dps} to pixel values
     *
     * @param dp dps to convert
     * @return the converted dps
     */
    public static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: 50 dp at density 1.5 gives 75 px. Math.round rounds .5 up.
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * Converts the {@param data} to an {@link com.selvarex.addisplay.ad.model.AdInfo}.
     * It is guaranteed that an (empty) {@link com.selvarex.addisplay.ad.model.AdInfo}
     * is always returned.
     *
     * @param data     the data to convert
     * @param adSizeId the suffix to obtain the correct ad
     * @return {@link com.selvarex.addisplay.ad.model.AdInfo}
     */
    public static AdInfo parseAd(String data, String adSizeId) {
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject rootObject = new JSONObject(data);
                // A missing adSizeId key or a missing "name" throws JSONException, and the method
                // then returns an empty AdInfo. "description", "image_link" and "link_out" are
                // optional.
                JSONObject adJson = rootObject.getJSONObject(adSizeId);
                AdInfo adInfo = new AdInfo();
                adInfo.setTitle(adJson.getString("name"));
                if (adJson.has("description")) {
                    adInfo.setDescription(adJson.getString("description"));
                }
                if (adJson.has("image_link")) {
                    // Every occurrence of the BASE_URL prefix is rewritten to CDN_URL. Links
                    // without that prefix pass through unchanged.
                    String fixedUrl = adJson.getString("image_link").replace(BASE_URL, CDN_URL);
                    adInfo.setImageUrl(fixedUrl);
                }
                if (adJson.has("link_out")) {
                    adInfo.setClickUrl(adJson.getString("link_out"));
                }
                return adInfo;
            }
        } catch (JSONException e) {
            AdLogger.logError(e);
        }
        // Reached for null or empty data and for any parse failure.
        return new AdInfo();
    }
}
