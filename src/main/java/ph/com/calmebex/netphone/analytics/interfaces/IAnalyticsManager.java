package ph.com.calmebex.netphone.analytics.interfaces;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * Callers see only this contract, so a method added here must be implemented by AnalyticsManager
 * and by any other implementation.
 */
public interface IAnalyticsManager {
    void initialize(Context context);

    void flush();

    void setEnabled(int status, boolean force);

    void trackLogin(String method);

    void trackEventFull(String category, int value, String label, String detail);

    void trackScreen(Activity activity, String screenName);

    void trackAction(String action);

    void trackEventValue(String category, int value);

    void trackEventLabel(String category, String action, String label);

    void trackEventLabelCount(String category, String action, String label, int value);

    void trackEvent(String category);

    void pause();

    void setUserId(String userId);

    void trackEventCount(String category, String action, int value);

    void trackEventExtended(String category, int i, String label, String detail, String label2);

    void trackEventDetail(String category, String action, String label, int value, String detail);

    void resume();

    /**
     * The parameter is a HashMap rather than Map, so callers must pass that concrete type.
     */
    void trackEventWithParams(String category, HashMap<String, String> params);

    void trackSearch(String eventLabel);

    void setScreenName(String screenName);

    void setUserProperty(String userProperty);

    void trackTiming(String category, int time, String variable, String eventLabel);

    void trackShare(String eventLabel);

    void setCampaign(String campaign);

    void startSession();

    void trackError(String description, String eventLabel);

    void trackErrorCount(String description, String eventLabel, int value);

    void trackEventValueLabel(String category, int value, String label);

    /**
     * Longitude comes before latitude here, so check the argument order at every call site.
     */
    void setLocation(double longitude, double latitude);

    void trackErrorWithParams(String category, HashMap<String, String> params);

    void trackErrorDetail(String category, String description, String eventLabel);

    void trackFeature(String eventLabel);

    void trackPurchase(String eventLabel, String sku);

    void endSession();

    void trackPurchaseCount(String eventLabel, String sku, int value);

    void clearData();

    void trackNotification(String eventLabel);

    void setAppVersion(String appVersion);

    void trackEventAction(String category, String action);

    void trackEventDetails(String category, String action, String label, String value, String params);

    /*
     * The names the screens call these events by; AnalyticsManager sends each through the member
     * above that builds the same payload.
     */

    void trackEnterpriseEvent(String category, int value, String label, String detail);

    void trackProceedEvent(String category, int value, String label, String detail, String reward);

    void trackErrorEvent(String category, int errorCode, String errorText, String enterpriseName);

    void trackEventDetails(String category, String action, String label, int value, String detail);

    void logMissionEvent(String category, String action, String label, int value);

    void logEvent(String category, String action, String label, int value);

    void logEvent(String category, int errorCode, String errorText);

    void logErrorEvent(String category, int errorCode, String errorText);

    void trackError(String category, int errorCode, String errorText);

    void logEvent(String category);

    void trackEvent(String category, HashMap<String, String> params);

    void trackAppEnabled(String appName);

    void trackAppDisabled(String appName);
}
