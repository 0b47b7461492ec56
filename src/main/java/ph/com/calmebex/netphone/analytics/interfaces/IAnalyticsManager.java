/*
 * Contract for the app's analytics calls: it sets up a session tied to an SSO id, identifies the
 * device, and offers many event methods. These methods differ in which fields they attach:
 * enterprise, mission, error code and text, reward, category or package, status, or free-form
 * params. AnalyticsModule supplies AnalyticsManager as the singleton implementation. Several
 * methods share a parameter shape, so a caller can pass arguments in the wrong order without any
 * error at compile time.
 */
package ph.com.calmebex.netphone.analytics.interfaces;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public interface IAnalyticsManager {
    void initHashedImei(Context context);

    void submitInstalledApps();

    void trackFreeAccessActivation(int freeAccessStatus, boolean fromDrawer);

    void trackSurveyClick(String surveyHash);

    /**
     * premium is an int placed before enterpriseName, in both this method and
     * trackEventWithEnterpriseReward.
     */
    void trackEventWithEnterprise(String eventName, int premium, String enterpriseName,
            String companyCategory);

    /**
     * Both SSO setters take the new id; this one also needs an Activity, while
     * setSsoIdAndTrackLoginRegistration does not.
     */
    void setSsoIdAndStartSession(Activity activity, String newSsoId);

    void trackFreeAccessBannerClick(String link);

    void trackEventWithErrorCode(String eventName, int errorCode);

    void trackEventWithCategoryAndPackage(String eventName, String category, String packageName);

    /**
     * The second argument here is missionName, but in trackEventWithMissionReward the same slot is
     * enterpriseName.
     */
    void trackEventWithMission(String eventName, String missionName, String missionType,
            int premium);

    void trackEvent(String eventName);

    void trackMissionLoadSite();

    void trackShopLauncherExitApp(String packageName);

    void trackMissionRewardSuccess(String missionName, String missionType, int premium);

    void trackEventWithEnterpriseReward(String eventName, int premium, String enterpriseName,
            String companyCategory, String reward);

    void trackEventWithMissionReward(String eventName, String enterpriseName, String missionType,
            int premium, String reward);

    void trackMissionBackSite();

    /**
     * Every method that takes extra params declares HashMap rather than Map, so callers must pass
     * that concrete class.
     */
    void trackEventWithParams(String eventName, HashMap<String, String> params);

    void trackFreeAccessCategoryClick(String appCategory);

    void trackMyDataBlockApp(String appName);

    void trackMyDataAllowApp(String appName);

    /**
     * This is the same (eventName, errorCode, errorText) shape as trackEventWithError, with
     * enterpriseName added last.
     */
    void trackEnterpriseError(String eventName, int errorCode, String errorText,
            String enterpriseName);

    void setSsoIdAndTrackLoginRegistration(String newSsoId);

    void trackEventWithBasePayload(String eventName);

    void stopSession();

    void trackNewsAndPromosArticleClick(String articleId, String articleName);

    void trackMissionRewardError(String missionName, String missionType, int premium);

    void trackEventWithError(String eventName, int errorCode, String errorText);

    /**
     * Longitude comes before latitude; swapping them still compiles.
     */
    void setLocation(double longitude, double latitude);

    void trackEventWithBasePayload(String eventName, HashMap<String, String> params);

    void trackShopItemClick(String category, String packageName, String brand);

    /**
     * Timed events are identified only by eventName; nothing else in the signatures ties
     * startTimedEvent to trackTimedEvent.
     */
    void trackTimedEvent(String eventName);

    void trackArticleBannerEmbeddedLinkClicked(String articleId, String url);

    void trackRedeemNeedL2ProfileUpdateError();

    void trackMissionDownloadAppSuccess(String missionName, String missionType, int premium);

    void clearHomeAppListLastLogged();

    void trackSurveyComplete(String surveyHash);

    void startTimedEvent(String eventName);

    void trackEventWithStatus(String eventName, String status);

    /**
     * Takes five String arguments in a row, so the order is not checked at compile time.
     */
    void trackShopRedeemClick(String category, String packageName, String requestId, String brand,
            String status);

    /*
     * The names the screens call these events by; AnalyticsManager sends each through the member
     * above that builds the same payload.
     */

    void trackEnterpriseEvent(String eventName, int premium, String enterpriseName,
            String companyCategory);

    void trackProceedEvent(String eventName, int premium, String enterpriseName,
            String companyCategory, String reward);

    void trackErrorEvent(String eventName, int errorCode, String errorText, String enterpriseName);

    void trackMissionProceedEvent(String eventName, String enterpriseName, String missionType,
            int premium, String reward);

    void logMissionEvent(String eventName, String missionName, String missionType, int premium);

    void logEvent(String eventName, String missionName, String missionType, int premium);

    /**
     * logEvent, logErrorEvent, trackError and trackEventWithError all share the (String, int,
     * String) signature.
     */
    void logEvent(String eventName, int errorCode, String errorText);

    void logErrorEvent(String eventName, int errorCode, String errorText);

    void trackError(String eventName, int errorCode, String errorText);

    void logEvent(String eventName);

    void trackEvent(String eventName, HashMap<String, String> params);

    void trackAppEnabled(String appName);

    void trackAppDisabled(String appName);
}
