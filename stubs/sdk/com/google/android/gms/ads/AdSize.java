// Stand-in for Google Mobile Ads' AdSize: the one size constant the app passes, as a plain token.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
