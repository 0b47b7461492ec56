// Stand-in for Google Mobile Ads' AdListener: callbacks of an ad view; a() is called on load.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad loaded. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
