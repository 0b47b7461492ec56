package ph.com.calmebex.netphone.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gartevex.glimpse.AnalyticsEvent;
import com.gartevex.glimpse.Glimpse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.commons.utils.DeviceUtility;
import ph.com.calmebex.netphone.commons.utils.HashingUtil;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.source.installedapps.IInstalledAppsSource;
import ph.com.calmebex.netphone.source.installedapps.model.InstalledAppsRequest;

import timber.log.Timber;

/**
 * Sends analytics events through Glimpse. Every event carries the base payload from buildPayload
 * plus its own keys, and several methods send a fixed event name whatever the method is called.
 */
public class AnalyticsManager implements IAnalyticsManager {
  @Inject PackageManager packageManager;
  @Inject SharedPreferences sharedPreferences;

  @Inject IConsumerApi consumerApi;
  @Inject IInstalledAppsSource installedAppsSource;

  /**
   * Prefixed with the class name to keep it apart from other preference keys. clearData removes
   * only this key.
   */
  private static final String HOME_APPLIST_LAST_LOGGED_KEY =
      AnalyticsManager.class.getName() + ".HOME_APPLIST_EVENT_LAST_LOGGED";

  private String osVersion;
  private String deviceId;
  private String model;
  private String buildNumber;

  private String hashedImei;
  private String latitude;
  private String longitude;
  private String ssoId;

  /**
   * Start times of events opened by setAppVersion, keyed by event name.
   */
  private HashMap<String, TimedEvent> timedEvents;

  class TimedEvent {
    long startTime;

    TimedEvent(long startTime) {
      this.startTime = startTime;
    }
  }

  public AnalyticsManager(Context context) {
    // The @Inject fields are only filled by this call, so it must run before any of them is used.
    FreenetApplication.getApplicationComponent().inject(this);

    this.timedEvents = new HashMap<>();
    initDeviceInfo(context);
  }

  private void initDeviceInfo(Context context) {
    // Retrieve Device Info
    osVersion = DeviceUtility.getAndroidVersionName();
    deviceId = DeviceUtility.getAndroidId(context);
    model = DeviceUtility.getDeviceModel();
    buildNumber = DeviceUtility.getBuildDisplay();
  }

  /**
   * Only ends the Glimpse session; trackScreen is the method that starts one.
   */
  @Override public void startSession() {
    Glimpse.stopSession();
  }

  @Override public void setLocation(double longitude, double latitude) {
    // Stored as strings. Both stay null, and are left out of payloads, until this is called.
    this.longitude = "" + longitude;
    this.latitude = "" + latitude;
  }

  @Override public void setEnabled(int stringId, boolean param) {
    int stringResource = stringId;

    HashMap<String, String> payload = buildPayload(2);
    payload.put("free_access", "" + stringResource);
    // param picks the event name, while stringId is sent as free_access in both cases.
    String eventName = param ? "drawer_activate_free_access" : "my_data_page_activate_free_access";
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackScreen(Activity activity, String screenName) {
    // A null screen name is stored as an empty ssoid, which later payloads and flush both use.
    ssoId = screenName == null ? "" : screenName;

    Glimpse.startSession();
  }

  @Override
  public void initialize(Context context) {
    // Retrieve hashed IMEI
    final String imei = DeviceUtility.getImei(context);
    // Without an IMEI, hashedImei stays null, so the imei key is null in every payload and in
    // flush.
    if (imei != null) {
      hashedImei = HashingUtil.encryptAes(imei, BuildConfigUtil.getClientKey(),
          BuildConfigUtil.getClientSecret());
    }
  }

  @Override public void trackEvent(String eventName) {
    trackEventWithParams(eventName, buildPayload(0));
  }

  @Override public void trackEventValue(String eventName, int eventValue) {
    HashMap<String, String> payload = buildPayload(1);
    // Negative values leave out err_code, so -1 can be passed to mean no code.
    if (eventValue > -1) payload.put("err_code", "" + eventValue);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEventValueLabel(String eventName, int eventValue, String eventLabel) {
    HashMap<String, String> payload = buildPayload(2);
    payload.put("err_code", "" + eventValue);
    payload.put("err_text", eventLabel);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEventFull(String eventName, int eventValue, String eventLabel1,
      String eventLabel2) {
    HashMap<String, String> payload = buildPayload(3);
    payload.put("premium", "" + eventValue);
    payload.put("ent_name", eventLabel1);
    payload.put("comp_category", eventLabel2);
    trackEventWithParams(eventName, payload);
  }

  @Override
  public void trackEventExtended(String eventName, int eventValue, String eventLabel1,
      String eventLabel2, String eventLabel3) {
    HashMap<String, String> payload = buildPayload(4);
    payload.put("premium", "" + eventValue);
    payload.put("ent_name", eventLabel1);
    payload.put("comp_category", eventLabel2);
    payload.put("reward", eventLabel3);
    payload.put("status", "OK");
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEventAction(String eventName, String action) {
    HashMap<String, String> payload = buildPayload(1);
    payload.put("status", action);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEventCount(String eventName, String param1, int param2) {
    HashMap<String, String> payload = buildPayload(3);
    // eventName is sent as mission_name; the event itself is always mission_reward_success.
    payload.put("mission_name", eventName);
    payload.put("mission_type", param1);
    payload.put("premium", "" + param2);
    trackEventWithParams("mission_reward_success", payload);
  }

  @Override public void trackEventLabel(String eventName, String param1, String param2) {
    HashMap<String, String> payload = buildPayload(2);
    payload.put("category", param1);
    payload.put("package_name", param2);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEventLabelCount(String eventName, String param1, String param2,
      int param3) {
    HashMap<String, String> payload = buildPayload(3);
    payload.put("premium", "" + param3);
    payload.put("mission_name", param1);
    payload.put("mission_type", param2);
    trackEventWithParams(eventName, payload);
  }

  @Override
  public void trackEventDetail(String eventName, String param1, String param2, int param3,
      String param4) {
    HashMap<String, String> payload = buildPayload(4);
    payload.put("premium", "" + param3);
    payload.put("enterprise_name", param1);
    payload.put("mission_type", param2);
    payload.put("reward", param4);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEventDetails(String eventName, String param1, String param2,
      String param3, String param4) {
    HashMap<String, String> params = buildPayload(4);
    // eventName becomes category, param2 becomes request_id and param3 becomes brand. The event is
    // always shop_page_redeem_click.
    params.put("category", eventName);
    params.put("package_name", param1);
    params.put("brand", param3);
    params.put("request_id", param2);
    params.put("status", param4);
    trackEventWithParams("shop_page_redeem_click", params);
  }

  @Override public void trackEventWithParams(String eventName, HashMap<String, String> params) {
    Timber.d("eventName: " + eventName + " with payload: " + params);
    AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
    // event_name is set before the params are copied in.
    builder.put("event_name", eventName);
    for (Map.Entry<String, String> entry : params.entrySet()) {
      builder.put(entry.getKey(), entry.getValue());
    }
    Glimpse.track(builder.build());
  }

  @Override public void endSession() {
    HashMap<String, String> payload = buildPayload(0);
    String eventName = "redeem_needL2profileupdate_error";
    trackEventWithParams(eventName, payload);
  }

  @Override public void setUserId(String param1) {
    String eventName = "shop_page_launcher_exit_app";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("package_name", param1);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackTiming(String errorStatus, int errorCode, String errorString,
      String enterpriseName) {
    HashMap<String, String> payload = buildPayload(3);
    payload.put("err_code", "" + errorCode);
    payload.put("err_text", errorString);
    payload.put("enterprise_name", enterpriseName);
    trackEventWithParams(errorStatus, payload);
  }

  @Override public void trackError(String param1, String param2) {
    HashMap<String, String> payload = buildPayload(2);
    payload.put("article_id", param1);
    payload.put("article_name", param2);
    trackEventWithParams("news_and_promos_page_article_click", payload);
  }

  @Override public void trackErrorCount(String eventName, String param1, int param2) {
    HashMap<String, String> payload = buildPayload(3);
    // The event is always mission_reward_error; eventName only supplies the mission_name value.
    payload.put("mission_name", eventName);
    payload.put("mission_type", param1);
    payload.put("premium", "" + param2);
    trackEventWithParams("mission_reward_error", payload);
  }

  @Override public void trackErrorDetail(String param1, String param2, String param3) {
    HashMap<String, String> payload = buildPayload(3);
    payload.put("category", param1);
    payload.put("package_name", param2);
    payload.put("brand", param3);
    trackEventWithParams("shop_page_item_click", payload);
  }

  @Override
  public void trackErrorWithParams(String errorStatus, HashMap<String, String> analytics) {
    // Caller entries are added after the base keys, so a key such as ssoid in analytics replaces
    // the base value. A null map throws NullPointerException.
    HashMap<String, String> payload = buildPayload(analytics.size());
    payload.putAll(analytics);
    String eventName = errorStatus;
    trackEventWithParams(eventName, payload);
  }

  // Submits the package names of all installed apps together with the hashed IMEI.
  @Override public void flush() {
    // Only package names are sent. The request also carries hashedImei, and the upload is keyed by
    // ssoId.
    List<PackageInfo> allInstalledApps =
        packageManager.getInstalledPackages(
            PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
    List<String> packageNames = new ArrayList<>();
    for (PackageInfo packageInfo : allInstalledApps) {
      packageNames.add(packageInfo.packageName);
    }

    InstalledAppsRequest installedAppsRequest = new InstalledAppsRequest(packageNames, hashedImei);
    installedAppsSource.submitInstalledApps(ssoId,
        consumerApi.getAccessToken().getAccessToken(), installedAppsRequest);
  }

  @Override public void setUserProperty(String param1) {
    String eventName = "my_data_page_allow_app";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("app_name", param1);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackPurchase(String param1, String param2) {
    HashMap<String, String> payload = buildPayload(2);
    payload.put("article_id", param1);
    payload.put("url", param2);
    trackEventWithParams("article_banner_embedded_link_clicked", payload);
  }

  @Override public void trackPurchaseCount(String eventName, String param1, int param2) {
    HashMap<String, String> payload = buildPayload(3);
    // The event is always mission_downloadapp_success; eventName goes into mission_name.
    payload.put("mission_name", eventName);
    payload.put("mission_type", param1);
    payload.put("premium", "" + param2);
    trackEventWithParams("mission_downloadapp_success", payload);
  }

  @Override public void pause() {
    String eventName = "mission_loadsite";
    HashMap<String, String> payload = buildPayload(0);
    trackEventWithParams(eventName, payload);
  }

  @Override public void setScreenName(String param1) {
    String eventName = "my_data_page_block_app";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("app_name", param1);
    trackEventWithParams(eventName, payload);
  }

  @Override public void resume() {
    String eventName = "mission_back_site";
    HashMap<String, String> payload = buildPayload(0);
    trackEventWithParams(eventName, payload);
  }

  @Override public void setCampaign(String param1) {
    String eventName = param1;
    trackEventWithParams(eventName, buildPayload(0));
  }

  @Override public void clearData() {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.remove(AnalyticsManager.HOME_APPLIST_LAST_LOGGED_KEY);
    // apply writes to disk in the background, but the removal is visible through these preferences
    // at once.
    editor.apply();
  }

  @Override public void setAppVersion(String param1) {
    String eventName = param1;
    HashMap<String, String> payload = buildPayload(0);
    Timber.d("start session eventName: " + eventName + " with payload: " + payload);
    // Only records the start time, and a second call for the same name replaces it. The payload
    // built here is logged, not sent.
    timedEvents.put(eventName, new TimedEvent(System.currentTimeMillis()));
  }

  @Override public void trackFeature(String param1) {
    String eventName = param1;

    // Special process as timing is included
    Timber.d("end session eventName: " + eventName);
    // Nothing is sent without a matching setAppVersion call. The entry is not removed, so repeated
    // calls reuse one start time, e.g. start 1000 with ends 4000 and then 9000.
    if (timedEvents.containsKey(eventName)) {
      TimedEvent timedEvent = timedEvents.get(eventName);
      HashMap<String, String> payload = buildPayload(4);
      payload.put("start_session", "" + timedEvent.startTime);
      payload.put("end_session", "" + System.currentTimeMillis());

      trackEventWithParams(eventName, payload);
    }
  }

  @Override public void trackAction(String param1) {
    String eventName = "free_access_page_banner_click";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("link", param1);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackSearch(String param1) {
    String eventName = "free_access_page_category_click";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("app_category", param1);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackShare(String param1) {
    // ssoId is updated before the payload is built, so this event already carries the new id.
    ssoId = param1;
    String eventName = "successful_login_registration_frnt";
    HashMap<String, String> payload = buildPayload(0);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackNotification(String param1) {
    String eventName = "survey_complete";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("survey_hash", param1);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackLogin(String param1) {
    String eventName = "survey_click";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("survey_hash", param1);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEnterpriseEvent(String eventName, int eventValue, String eventLabel1,
      String eventLabel2) {
    trackEventFull(eventName, eventValue, eventLabel1, eventLabel2);
  }

  @Override public void trackProceedEvent(String eventName, int eventValue, String eventLabel1,
      String eventLabel2, String eventLabel3) {
    trackEventExtended(eventName, eventValue, eventLabel1, eventLabel2, eventLabel3);
  }

  @Override public void trackErrorEvent(String errorStatus, int errorCode, String errorString,
      String enterpriseName) {
    trackTiming(errorStatus, errorCode, errorString, enterpriseName);
  }

  @Override public void trackEventDetails(String eventName, String param1, String param2,
      int param3, String param4) {
    trackEventDetail(eventName, param1, param2, param3, param4);
  }

  @Override public void logMissionEvent(String eventName, String param1, String param2,
      int param3) {
    trackEventLabelCount(eventName, param1, param2, param3);
  }

  @Override public void logEvent(String eventName, String param1, String param2, int param3) {
    trackEventLabelCount(eventName, param1, param2, param3);
  }

  @Override public void logEvent(String eventName, int eventValue, String eventLabel) {
    trackEventValueLabel(eventName, eventValue, eventLabel);
  }

  @Override public void logErrorEvent(String eventName, int eventValue, String eventLabel) {
    trackEventValueLabel(eventName, eventValue, eventLabel);
  }

  @Override public void trackError(String eventName, int eventValue, String eventLabel) {
    trackEventValueLabel(eventName, eventValue, eventLabel);
  }

  @Override public void logEvent(String eventName) {
    trackEvent(eventName);
  }

  @Override public void trackEvent(String eventName, HashMap<String, String> params) {
    trackErrorWithParams(eventName, params);
  }

  @Override public void trackAppEnabled(String param1) {
    setUserProperty(param1);
  }

  @Override public void trackAppDisabled(String param1) {
    setScreenName(param1);
  }

  /**
   * Base keys sent with every event: eight always, plus long and lat once setLocation has run. The
   * capacity is the caller's extra key count plus 9.
   */
  private HashMap<String, String> buildPayload(int size) {
    HashMap<String, String> payload = new HashMap<>(size + 9);
    String formattedDate =
        DateTimeUtility.formatMillis(System.currentTimeMillis(),
            DateTimeUtility.dateTimeFormat);
    payload.put("tstamp", formattedDate);
    payload.put("device_id", deviceId);
    payload.put("model", model);
    // ssoId and hashedImei can be null here, and HashMap keeps null values.
    payload.put("ssoid", ssoId);
    payload.put("os_type", "ANDROID");
    payload.put("os_version", osVersion);
    payload.put("build_number", buildNumber);
    payload.put("imei", hashedImei);
    if (longitude != null) {
      payload.put("long", longitude);
    }
    if (latitude != null) {
      payload.put("lat", "" + latitude);
    }

    return payload;
  }
}
