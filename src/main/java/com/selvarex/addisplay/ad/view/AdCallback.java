package com.selvarex.addisplay.ad.view;

import android.graphics.Bitmap;

/**
 * Receives AdPresenter events so they can be passed on to the AdListener
 */
public interface AdCallback {
    /**
     * setImage is followed by onImageLoaded. Failures call setErrorCode, then hide.
     */
    void setImage(Bitmap image);
    void setErrorCode(String errorCode);
    void hide();
    void onImageLoaded();
    void onClicked();
}
