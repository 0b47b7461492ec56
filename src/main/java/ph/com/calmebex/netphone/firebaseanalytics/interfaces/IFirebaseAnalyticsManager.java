/*
 * Analytics operations the app calls for profile, redemption, mission and VPN events, so callers
 * depend on this interface and not on FirebaseAnalyticsManager.
 */
package ph.com.calmebex.netphone.firebaseanalytics.interfaces;

public interface IFirebaseAnalyticsManager {

    void logProfileCompleted();

    void setProfileAttribute(final String gender);

    void logRedeemedTelcoPackage(final String packageName, final int amount);

    void logCompletedMission(final String missionName, final String missionType,
                             final int premium);

    void logVpnTurnedOn();

    void setProfileSegment(final String province);

    void logRedeemedGamingPackage(final String packageName, final int amount);
}
