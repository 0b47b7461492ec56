// Stand-in for Google Mobile Ads' PublisherAdView: a plain empty ViewGroup that loads nothing and
// tells its listener each load failed.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends ViewGroup {

    /** Error code given to onAdFailedToLoad: no ad to show. */
    private static final int ERROR_NO_AD = 3;

    private AdListener adListener;
    private String adUnitId;
    private AdSize[] adSizes;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads nothing: the listener hears at once that the load failed. */
    public void loadAd(PublisherAdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_NO_AD);
        }
    }

    /** Destroys the ad: the listener hears nothing more. */
    public void a() {
        adListener = null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
