/*
 * Runs one report upload on the IntentService worker thread: it reads the app key, current
 * username and current session and view access times from AnalyticsSharedDataManager and passes
 * them to sendReports, which uses the times when pruning the current user's sent data.
 */
package com.selvarex.analytics.services;

import android.app.IntentService;
import android.content.Intent;

import com.selvarex.analytics.managers.AnalyticsSharedDataManager;
import com.selvarex.analytics.network.AnalyticsRequestManager;

public class SendAnalyticsIntentService extends IntentService
{
    private static final String logTag = SendAnalyticsIntentService.class.getSimpleName();

    public SendAnalyticsIntentService() {
        super(logTag);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AnalyticsSharedDataManager sdm = new AnalyticsSharedDataManager(this);

        String appKey = sdm.getApplicationKey();
        String username = sdm.getCurrentUsername();
        long sessionAccessTime = sdm.getCurrentSessionAccessTime();
        long viewAccessTime = sdm.getCurrentViewAccessTime();

        AnalyticsRequestManager analyticsRequestManager = new AnalyticsRequestManager(this, appKey);
        analyticsRequestManager.sendReports(username, sessionAccessTime, viewAccessTime);
    }
}
