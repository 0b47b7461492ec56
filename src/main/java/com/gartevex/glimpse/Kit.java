/*
 * Base class for optional add-ons; the builder calls attach with the app context and the shared
 * analytics manager before Glimpse is constructed.
 */
package com.gartevex.glimpse;

import android.content.Context;

import com.gartevex.glimpse.manager.AnalyticsManager;

public abstract class Kit {
    protected Context context;
    AnalyticsManager analyticsManager;

    protected void attach(Context context, AnalyticsManager analyticsManager) {
        this.context = context;
        this.analyticsManager = analyticsManager;
    }
}
