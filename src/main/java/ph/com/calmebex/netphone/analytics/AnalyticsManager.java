/*
 * Turns app actions into analytics events. Device fields are read once in the constructor, while
 * ssoId, hashedImei and location come later from setters. For each event, buildPayload copies the
 * current values into a fresh map, the tracking method adds its own keys, and trackEventWithParams
 * converts the map into one AnalyticsEvent. timedEvents keeps start times until trackTimedEvent
 * reports them. submitInstalledApps goes through the installed-apps source instead of Glimpse.
 * Many public methods are aliases that forward to another track method.
 */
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
 * plus its own keys, and several methods send a fixed event name.
 */
public class AnalyticsManager implements IAnalyticsManager {
  /**
   * Set by the component injection at the start of the constructor and used by
   * submitInstalledApps.
   */
  @Inject PackageManager packageManager;
  /**
   * Used only by clearHomeAppListLastLogged.
   */
  @Inject SharedPreferences sharedPreferences;

  /**
   * Both are used only by submitInstalledApps, for the access token and the upload.
   */
  @Inject IConsumerApi consumerApi;
  @Inject IInstalledAppsSource installedAppsSource;

  /**
   * Prefixed with the class name to keep it apart from other preference keys.
   * clearHomeAppListLastLogged removes only this key.
   */
  private static final String HOME_APPLIST_LAST_LOGGED_KEY =
      AnalyticsManager.class.getName() + ".HOME_APPLIST_EVENT_LAST_LOGGED";

  /**
   * Read once by initDeviceInfo and copied unchanged into every payload.
   */
  private String osVersion;
  private String deviceId;
  private String model;
  private String buildNumber;

  /**
   * These stay null until initHashedImei, setLocation or an ssoId setter runs; buildPayload omits
   * null long and lat but still writes null imei and ssoid values.
   */
  private String hashedImei;
  private String latitude;
  private String longitude;
  private String ssoId;

  /**
   * Start times of events opened by startTimedEvent, keyed by event name.
   */
  private HashMap<String, TimedEvent> timedEvents;

  /**
   * Holds only the start time, in milliseconds from System.currentTimeMillis.
   */
  class TimedEvent {
    long startTime;

    TimedEvent(long startTime) {
      this.startTime = startTime;
    }
  }

  public AnalyticsManager(Context context) {
    FreenetApplication.getApplicationComponent().inject(this);

    this.timedEvents = new HashMap<>();
    initDeviceInfo(context);
  }

  /**
   * The values never refresh while this object lives, even if the device reports new ones.
   */
  private void initDeviceInfo(Context context) {
    // Retrieve Device Info
    osVersion = DeviceUtility.getAndroidVersionName();
    deviceId = DeviceUtility.getAndroidId(context);
    model = DeviceUtility.getDeviceModel();
    buildNumber = DeviceUtility.getBuildDisplay();
  }

  /**
   * Ends the Glimpse session; setSsoIdAndStartSession starts one.
   */
  @Override public void stopSession() {
    Glimpse.stopSession();
  }

  /**
   * Stores the decimal text of each value, so 121.05 becomes "121.05"; longitude is the first
   * parameter.
   */
  @Override public void setLocation(double longitude, double latitude) {
    this.longitude = "" + longitude;
    this.latitude = "" + latitude;
  }

  @Override public void trackFreeAccessActivation(int freeAccessStatus, boolean fromDrawer) {
    int freeAccess = freeAccessStatus;

    HashMap<String, String> payload = buildPayload(2);
    payload.put("free_access", "" + freeAccess);
    // fromDrawer picks the event name, while freeAccessStatus is sent as free_access in both
    // cases.
    String eventName = fromDrawer ? "drawer_activate_free_access" : "my_data_page_activate_free_access";
    trackEventWithParams(eventName, payload);
  }

  @Override public void setSsoIdAndStartSession(Activity activity, String newSsoId) {
    // A null newSsoId is stored as an empty ssoid, which later payloads and submitInstalledApps
    // both use.
    ssoId = newSsoId == null ? "" : newSsoId;

    // Starts a Glimpse session on every call, after ssoId is updated.
    Glimpse.startSession();
  }

  @Override
  public void initHashedImei(Context context) {
    // Retrieve hashed IMEI
    final String imei = DeviceUtility.getImei(context);
    // Without an IMEI, hashedImei stays null, so the imei key is null in every payload and in
    // submitInstalledApps.
    if (imei != null) {
      // The client key and secret come from BuildConfigUtil; a later call that finds no IMEI keeps
      // the earlier value.
      hashedImei = HashingUtil.encryptAes(imei, BuildConfigUtil.getClientKey(),
          BuildConfigUtil.getClientSecret());
    }
  }

  /**
   * Sends only the base payload under the given name.
   */
  @Override public void trackEvent(String eventName) {
    trackEventWithParams(eventName, buildPayload(0));
  }

  @Override public void trackEventWithErrorCode(String eventName, int errorCode) {
    HashMap<String, String> payload = buildPayload(1);
    // Negative codes omit err_code: -1 sends no such key, while 0 sends "0".
    if (errorCode > -1) payload.put("err_code", "" + errorCode);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEventWithError(String eventName, int errorCode, String errorText) {
    // Unlike trackEventWithErrorCode, err_code is always added, even for -1.
    HashMap<String, String> payload = buildPayload(2);
    payload.put("err_code", "" + errorCode);
    // errorText is stored as given, including null.
    payload.put("err_text", errorText);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEventWithEnterprise(String eventName, int premium,
      String enterpriseName, String companyCategory) {
    // Uses the key ent_name, while trackEnterpriseError and trackEventWithMissionReward send
    // enterprise_name.
    HashMap<String, String> payload = buildPayload(3);
    payload.put("premium", "" + premium);
    payload.put("ent_name", enterpriseName);
    payload.put("comp_category", companyCategory);
    trackEventWithParams(eventName, payload);
  }

  @Override
  public void trackEventWithEnterpriseReward(String eventName, int premium, String enterpriseName,
      String companyCategory, String reward) {
    HashMap<String, String> payload = buildPayload(4);
    payload.put("premium", "" + premium);
    payload.put("ent_name", enterpriseName);
    payload.put("comp_category", companyCategory);
    payload.put("reward", reward);
    // status is always "OK" here, whatever the reward.
    payload.put("status", "OK");
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEventWithStatus(String eventName, String status) {
    HashMap<String, String> payload = buildPayload(1);
    payload.put("status", status);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackMissionRewardSuccess(String missionName, String missionType,
      int premium) {
    HashMap<String, String> payload = buildPayload(3);
    payload.put("mission_name", missionName);
    payload.put("mission_type", missionType);
    payload.put("premium", "" + premium);
    // Same keys as trackMissionRewardError and trackMissionDownloadAppSuccess; only the fixed
    // event name differs.
    trackEventWithParams("mission_reward_success", payload);
  }

  @Override public void trackEventWithCategoryAndPackage(String eventName, String category,
      String packageName) {
    HashMap<String, String> payload = buildPayload(2);
    payload.put("category", category);
    payload.put("package_name", packageName);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEventWithMission(String eventName, String missionName,
      String missionType, int premium) {
    // Keys match trackMissionRewardSuccess; here the event name comes from the caller.
    HashMap<String, String> payload = buildPayload(3);
    payload.put("premium", "" + premium);
    payload.put("mission_name", missionName);
    payload.put("mission_type", missionType);
    trackEventWithParams(eventName, payload);
  }

  @Override
  public void trackEventWithMissionReward(String eventName, String enterpriseName,
      String missionType, int premium, String reward) {
    HashMap<String, String> payload = buildPayload(4);
    payload.put("premium", "" + premium);
    // reward is sent as given, with no fixed status key, unlike trackEventWithEnterpriseReward.
    payload.put("enterprise_name", enterpriseName);
    payload.put("mission_type", missionType);
    payload.put("reward", reward);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackShopRedeemClick(String category, String packageName,
      String requestId, String brand, String status) {
    HashMap<String, String> params = buildPayload(4);
    params.put("category", category);
    params.put("package_name", packageName);
    params.put("brand", brand);
    params.put("request_id", requestId);
    params.put("status", status);
    trackEventWithParams("shop_page_redeem_click", params);
  }

  /**
   * Every tracking method ends here. event_name goes in first, then params follow in HashMap
   * iteration order, which is unspecified. The debug log prints the whole payload.
   */
  @Override public void trackEventWithParams(String eventName, HashMap<String, String> params) {
    Timber.d("eventName: " + eventName + " with payload: " + params);
    AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
    builder.put("event_name", eventName);
    for (Map.Entry<String, String> entry : params.entrySet()) {
      builder.put(entry.getKey(), entry.getValue());
    }
    // One Glimpse.track call per event; nothing is batched here.
    Glimpse.track(builder.build());
  }

  /**
   * Fixed event name with only the base payload.
   */
  @Override public void trackRedeemNeedL2ProfileUpdateError() {
    HashMap<String, String> payload = buildPayload(0);
    String eventName = "redeem_needL2profileupdate_error";
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackShopLauncherExitApp(String packageName) {
    String eventName = "shop_page_launcher_exit_app";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("package_name", packageName);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackEnterpriseError(String eventName, int errorCode, String errorText,
      String enterpriseName) {
    HashMap<String, String> payload = buildPayload(3);
    payload.put("err_code", "" + errorCode);
    payload.put("err_text", errorText);
    payload.put("enterprise_name", enterpriseName);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackNewsAndPromosArticleClick(String articleId, String articleName) {
    HashMap<String, String> payload = buildPayload(2);
    payload.put("article_id", articleId);
    payload.put("article_name", articleName);
    trackEventWithParams("news_and_promos_page_article_click", payload);
  }

  @Override public void trackMissionRewardError(String missionName, String missionType,
      int premium) {
    HashMap<String, String> payload = buildPayload(3);
    payload.put("mission_name", missionName);
    payload.put("mission_type", missionType);
    payload.put("premium", "" + premium);
    trackEventWithParams("mission_reward_error", payload);
  }

  /**
   * Shares category and package_name with trackShopRedeemClick and adds brand, but sends no
   * request_id or status.
   */
  @Override public void trackShopItemClick(String category, String packageName, String brand) {
    HashMap<String, String> payload = buildPayload(3);
    payload.put("category", category);
    payload.put("package_name", packageName);
    payload.put("brand", brand);
    trackEventWithParams("shop_page_item_click", payload);
  }

  @Override
  public void trackEventWithBasePayload(String name, HashMap<String, String> params) {
    // Caller entries are added after the base keys, so a key such as ssoid in params replaces
    // the base value. A null map throws NullPointerException.
    HashMap<String, String> payload = buildPayload(params.size());
    payload.putAll(params);
    String eventName = name;
    trackEventWithParams(eventName, payload);
  }

  // Submits the package names of all installed apps together with the hashed IMEI.
  @Override public void submitInstalledApps() {
    // Lists every installed package; only the packageName of each PackageInfo goes into the
    // request.
    List<PackageInfo> allInstalledApps =
        packageManager.getInstalledPackages(
            PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
    // A device list with no packages yields an empty name list, which is still submitted.
    List<String> packageNames = new ArrayList<>();
    for (PackageInfo packageInfo : allInstalledApps) {
      packageNames.add(packageInfo.packageName);
    }

    InstalledAppsRequest installedAppsRequest = new InstalledAppsRequest(packageNames, hashedImei);
    // ssoId is whatever the last setter stored and is null before either setter runs; the access
    // token is read from consumerApi at call time.
    installedAppsSource.submitInstalledApps(ssoId,
        consumerApi.getAccessToken().getAccessToken(), installedAppsRequest);
  }

  @Override public void trackMyDataAllowApp(String appName) {
    String eventName = "my_data_page_allow_app";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("app_name", appName);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackArticleBannerEmbeddedLinkClicked(String articleId, String url) {
    HashMap<String, String> payload = buildPayload(2);
    payload.put("article_id", articleId);
    payload.put("url", url);
    trackEventWithParams("article_banner_embedded_link_clicked", payload);
  }

  @Override public void trackMissionDownloadAppSuccess(String missionName, String missionType,
      int premium) {
    HashMap<String, String> payload = buildPayload(3);
    payload.put("mission_name", missionName);
    payload.put("mission_type", missionType);
    payload.put("premium", "" + premium);
    trackEventWithParams("mission_downloadapp_success", payload);
  }

  /**
   * Fixed event name with only the base payload, as in trackMissionBackSite.
   */
  @Override public void trackMissionLoadSite() {
    String eventName = "mission_loadsite";
    HashMap<String, String> payload = buildPayload(0);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackMyDataBlockApp(String appName) {
    String eventName = "my_data_page_block_app";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("app_name", appName);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackMissionBackSite() {
    String eventName = "mission_back_site";
    HashMap<String, String> payload = buildPayload(0);
    trackEventWithParams(eventName, payload);
  }

  /**
   * Same as trackEvent(name): sends the base payload only.
   */
  @Override public void trackEventWithBasePayload(String name) {
    String eventName = name;
    trackEventWithParams(eventName, buildPayload(0));
  }

  /**
   * Removes only this class's key; apply writes in the background and reports no failure.
   */
  @Override public void clearHomeAppListLastLogged() {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.remove(AnalyticsManager.HOME_APPLIST_LAST_LOGGED_KEY);
    editor.apply();
  }

  @Override public void startTimedEvent(String name) {
    String eventName = name;
    // The payload is built only for the log line; starting the same name again overwrites its
    // start time.
    HashMap<String, String> payload = buildPayload(0);
    Timber.d("start session eventName: " + eventName + " with payload: " + payload);
    timedEvents.put(eventName, new TimedEvent(System.currentTimeMillis()));
  }

  @Override public void trackTimedEvent(String name) {
    String eventName = name;

    // Special process as timing is included
    Timber.d("end session eventName: " + eventName);
    // Nothing is sent without a matching startTimedEvent call. The entry is not removed, so
    // repeated calls reuse one start time, e.g. start 1000 with ends 4000 and then 9000.
    if (timedEvents.containsKey(eventName)) {
      TimedEvent timedEvent = timedEvents.get(eventName);
      HashMap<String, String> payload = buildPayload(4);
      // Both times are raw epoch milliseconds, such as "1000" and "4000", while tstamp holds
      // formatted text.
      payload.put("start_session", "" + timedEvent.startTime);
      payload.put("end_session", "" + System.currentTimeMillis());

      trackEventWithParams(eventName, payload);
    }
  }

  @Override public void trackFreeAccessBannerClick(String link) {
    String eventName = "free_access_page_banner_click";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("link", link);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackFreeAccessCategoryClick(String appCategory) {
    String eventName = "free_access_page_category_click";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("app_category", appCategory);
    trackEventWithParams(eventName, payload);
  }

  @Override public void setSsoIdAndTrackLoginRegistration(String newSsoId) {
    // Unlike setSsoIdAndStartSession, a null id stays null and no session is started; ssoId is set
    // first, so this event already carries the new id.
    ssoId = newSsoId;
    String eventName = "successful_login_registration_frnt";
    HashMap<String, String> payload = buildPayload(0);
    trackEventWithParams(eventName, payload);
  }

  /**
   * Carries the same survey_hash key as trackSurveyClick; only the event name differs.
   */
  @Override public void trackSurveyComplete(String surveyHash) {
    String eventName = "survey_complete";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("survey_hash", surveyHash);
    trackEventWithParams(eventName, payload);
  }

  @Override public void trackSurveyClick(String surveyHash) {
    String eventName = "survey_click";
    HashMap<String, String> payload = buildPayload(1);
    payload.put("survey_hash", surveyHash);
    trackEventWithParams(eventName, payload);
  }

  /**
   * From here on, each alias forwards unchanged to another track method; several share one target,
   * such as logEvent and logMissionEvent, which both call trackEventWithMission.
   */
  @Override public void trackEnterpriseEvent(String eventName, int premium, String enterpriseName,
      String companyCategory) {
    trackEventWithEnterprise(eventName, premium, enterpriseName, companyCategory);
  }

  @Override public void trackProceedEvent(String eventName, int premium, String enterpriseName,
      String companyCategory, String reward) {
    // Through trackEventWithEnterpriseReward, this always sends status "OK".
    trackEventWithEnterpriseReward(eventName, premium, enterpriseName, companyCategory, reward);
  }

  @Override public void trackErrorEvent(String eventName, int errorCode, String errorText,
      String enterpriseName) {
    // Sends err_code and err_text as trackEventWithError does, plus enterprise_name.
    trackEnterpriseError(eventName, errorCode, errorText, enterpriseName);
  }

  @Override public void trackMissionProceedEvent(String eventName, String enterpriseName,
      String missionType, int premium, String reward) {
    trackEventWithMissionReward(eventName, enterpriseName, missionType, premium, reward);
  }

  @Override public void logMissionEvent(String eventName, String missionName, String missionType,
      int premium) {
    trackEventWithMission(eventName, missionName, missionType, premium);
  }

  @Override public void logEvent(String eventName, String missionName, String missionType,
      int premium) {
    trackEventWithMission(eventName, missionName, missionType, premium);
  }

  /**
   * Same as logErrorEvent and trackError: all three call trackEventWithError.
   */
  @Override public void logEvent(String eventName, int errorCode, String errorText) {
    trackEventWithError(eventName, errorCode, errorText);
  }

  @Override public void logErrorEvent(String eventName, int errorCode, String errorText) {
    trackEventWithError(eventName, errorCode, errorText);
  }

  @Override public void trackError(String eventName, int errorCode, String errorText) {
    trackEventWithError(eventName, errorCode, errorText);
  }

  @Override public void logEvent(String eventName) {
    trackEvent(eventName);
  }

  @Override public void trackEvent(String eventName, HashMap<String, String> params) {
    trackEventWithBasePayload(eventName, params);
  }

  /**
   * Maps to my_data_page_allow_app, while trackAppDisabled maps to my_data_page_block_app.
   */
  @Override public void trackAppEnabled(String appName) {
    trackMyDataAllowApp(appName);
  }

  @Override public void trackAppDisabled(String appName) {
    trackMyDataBlockApp(appName);
  }

  /**
   * Returns a new map on each call, so callers can add keys freely. size is the number of extra
   * keys expected and only sets the starting capacity. The base part writes eight keys plus up to
   * two for location.
   */
  private HashMap<String, String> buildPayload(int size) {
    HashMap<String, String> payload = new HashMap<>(size + 9);
    // tstamp is the send time formatted with DateTimeUtility.dateTimeFormat, not epoch
    // milliseconds.
    String formattedDate =
        DateTimeUtility.formatMillis(System.currentTimeMillis(),
            DateTimeUtility.dateTimeFormat);
    payload.put("tstamp", formattedDate);
    payload.put("device_id", deviceId);
    payload.put("model", model);
    payload.put("ssoid", ssoId);
    payload.put("os_type", "ANDROID");
    payload.put("os_version", osVersion);
    payload.put("build_number", buildNumber);
    payload.put("imei", hashedImei);
    // long and lat appear only after setLocation, which sets both together, so they are present or
    // absent as a pair.
    if (longitude != null) {
      payload.put("long", longitude);
    }
    if (latitude != null) {
      payload.put("lat", "" + latitude);
    }

    return payload;
  }
}
