/*
 * Sends Firebase Analytics events with fixed names for profile completion, profile gender and
 * province, telco and gaming package redemptions, completed missions and VPN activation. The
 * constructor runs application-component injection on itself and then gets the FirebaseAnalytics
 * instance for the given context, so every log method depends on construction having finished.
 * Each method either builds a Bundle of named parameters or passes null when the event has none,
 * then hands it to logEvent.
 */
package ph.com.calmebex.netphone.firebaseanalytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;

public class FirebaseAnalyticsManager implements IFirebaseAnalyticsManager {

    /**
     * Set once in the constructor; every method uses it without a null check.
     */
    private FirebaseAnalytics analytics;

    public FirebaseAnalyticsManager(final Context context) {
        FreenetApplication.getApplicationComponent().inject(this);
        initAnalytics(context);
    }

    private void initAnalytics(final Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void logProfileCompleted() {
        analytics.logEvent("completed_profile", null);
    }

    @Override
    public void setProfileAttribute(final String gender) {
        Bundle bundle = new Bundle();
        bundle.putString("gender_value", gender);

        analytics.logEvent("profile_gender", bundle);
    }

    @Override
    public void logRedeemedTelcoPackage(final String packageName, final int amount) {
        Bundle bundle = new Bundle();
        bundle.putString("package_name", packageName);
        bundle.putInt("redemption_amount", amount);

        analytics.logEvent("redeemed_telcopackage", bundle);
    }

    @Override
    public void logCompletedMission(final String missionName, final String missionType,
                                    final int premium) {
        Bundle bundle = new Bundle();
        bundle.putString("mission_name", missionName);
        bundle.putString("mission_type", missionType);
        bundle.putInt("mission_premium", premium);

        analytics.logEvent("completed_mission", bundle);
    }

    @Override
    public void logVpnTurnedOn() {
        analytics.logEvent("turnedVPN_on", null);
    }

    @Override
    public void setProfileSegment(final String province) {
        Bundle bundle = new Bundle();
        bundle.putString("province_value", province);

        analytics.logEvent("profile_province", bundle);
    }

    @Override
    public void logRedeemedGamingPackage(final String packageName, final int amount) {
        Bundle bundle = new Bundle();
        // Uses the same parameter keys as the telco redemption event, so the two events differ
        // only in their event name.
        bundle.putString("package_name", packageName);
        bundle.putInt("redemption_amount", amount);

        analytics.logEvent("redeemed_gamingpackage", bundle);
    }
}
