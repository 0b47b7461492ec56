package com.selvarex.addisplay.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.selvarex.addisplay.ad.view.AdLayout;

/**
 * View that displays an ad
 */
public final class AdView extends AdLayout {

    /**
     * Constructs a new instance of AdView
     */
    public AdView(Context context) {
        // Created from code with no XML attributes, so set the property id and size before
        // loading.
        super(context);
    }

    /**
     * Constructs a new instance of AdView
     */
    public AdView(Context context, AttributeSet attrs) {
        // Used when inflating from XML; the propertyId and size attributes are read here.
        super(context, attrs);
    }

    /**
     * Constructs a new instance of AdView
     */
    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Listens and responds to events within this view
     */
    public interface AdListener {

        /**
         * Called when an ad is loaded.
         */
        void onAdLoaded();

        /**
         * Called when an ad request failed.
         */
        void onAdFailed(String errorCode);

        /**
         * Called when an ad is clicked.
         */
        void onAdClicked();
    }
}
