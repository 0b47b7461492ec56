package ph.com.calmebex.netphone.mgmapi;

import io.reactivex.Observable;

public interface IMgmManager {
    /**
     * emits true if a member referral newer than the last seen date was found
     */
    Observable<Boolean> observeNewUpdates();

    Observable<Boolean> getNewUpdatesObservable();

    /**
     * get the last seen date, storing the current date if none is saved yet
     *
     * @return format yyyy-MM-dd hh:mm:ss a
     */
    String getLastSeen();

    /**
     * if the app should show mgm in startup
     */
    boolean shouldShowInStartup();

    /**
     * disable displaying in app startup
     */
    void disableStartupDisplay();

    /**
     * save last seen date
     */
    void markLastSeen();

}
