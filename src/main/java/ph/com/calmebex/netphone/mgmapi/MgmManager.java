/*
 * Tracks whether a MEMBER referral newer than the last-seen time has arrived and stores a
 * startup-display flag, both in SharedPreferences. The constructor injects its dependencies,
 * subscribes to the referral list and to campaign errors from IMgmApi, and only then requests
 * referrals, so the first result reaches checkForUpdates. checkForUpdates can push true into
 * hasUpdatesSubject, while markLastSeen stores the current time and pushes false; observers read
 * the flag through observeNewUpdates or its alias. Last-seen times are written and parsed with one
 * shared 12-hour format.
 */
package ph.com.calmebex.netphone.mgmapi;

import android.content.SharedPreferences;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.mgmapi.base.BaseError;
import ph.com.calmebex.netphone.mgmapi.model.Referral;

import timber.log.Timber;

public class MgmManager implements IMgmManager {
    /**
     * Keys are the Package object's string form plus a fixed suffix; changing either changes the
     * key and leaves values already saved unread.
     */
    private static final String SHOW_IN_STARTUP_PREF_KEY = MgmManager.class.getPackage() + ".MGM_PREFERENCES_SHOULD_SHOW_IN_STARTUP";
    private static final String LAST_SEEN_PREF_KEY = MgmManager.class.getPackage() + ".MGM_PREFERENCES_LAST_SEEN";
    @Inject
    IMgmApi mgmApi;
    @Inject
    IConsumerApi consumerApi;
    @Inject
    SharedPreferences preferences;
    @Inject
    IProfileSource profileSource;
    /**
     * Starts at false and replays its latest value to each new observer; only checkForUpdates sets
     * it true and only markLastSeen sets it false.
     */
    BehaviorSubject<Boolean> hasUpdatesSubject;
    private DateFormat dateFormat;

    public MgmManager() {
        FreenetApplication.getApplicationComponent().inject(this);
        hasUpdatesSubject = BehaviorSubject.createDefault(false);
        // hh with a is a 12-hour clock with an AM/PM marker; referral datetimes must arrive in
        // this exact layout or they are skipped.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        // Subscribing before fetchReferrals runs matters because in MgmApi getReferrals is a
        // PublishSubject and would drop a result emitted earlier.
        mgmApi.getReferrals().subscribe(new Consumer<List<Referral>>() {
            @Override
            public void accept(List<Referral> referrals) throws Exception {
                Timber.d("checking for updates");
                checkForUpdates(referrals);
            }
        });
        // observeOn moves the handler to the Android main thread, so any refetch is started from
        // there.
        mgmApi.getCampaignError().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseError>() {
                    // retryCount starts at 1 and rises on each error while below 3, so only the
                    // first two errors can refetch: error one takes it to 2 and refetches, error
                    // two to 3 and refetches, later errors do nothing. A null error or code 4014
                    // still uses up an attempt but skips the refetch.
                    private int retryCount = 1;

                    @Override
                    public void accept(BaseError e) throws Exception {
                        if (retryCount < 3) {
                            Timber.d("retrying get active campaign");
                            retryCount++;
                            if (e == null || e.getErrorCode() == 4014) {
                                return;
                            }
                            mgmApi.fetchCampaign();
                        }
                    }
                });
        // Needs a cached profile at construction time; a null getCachedProfile result throws here.
        mgmApi.fetchReferrals(profileSource.getCachedProfile().getSsoId());
        Timber.d("requesting updates");
    }

    /**
     * Scans for the newest parsable MEMBER datetime, ignoring other types, then compares it with
     * the stored last-seen time; it never emits false, so clearing the flag is left to
     * markLastSeen.
     */
    private void checkForUpdates(List<Referral> data) {
        Date latest = null;
        for (Referral r : data) {
            try {
                if (r.getType().equals("MEMBER")) {
                    Date rDate = dateFormat.parse(r.getDatetime());
                    if (latest == null || rDate.after(latest)) {
                        latest = rDate;
                    }
                }
            } catch (ParseException e) {
                // referrals with an unparsable date are skipped
            }
        }
        String last = preferences.getString(LAST_SEEN_PREF_KEY, null);
        Timber.d("last seen: %s, %s", last, latest);
        // With nothing saved, the current time becomes last seen before the comparison, so on a
        // first run only a MEMBER referral dated after this moment counts as new; getLastSeen
        // applies the same initialisation.
        if (last == null) {
            last = DateTimeUtility.formatNow(dateFormat);
            SharedPreferences.Editor e = preferences.edit();
            e.putString(LAST_SEEN_PREF_KEY, last);
            e.apply();
        }
        try {
            // An empty but non-null saved value counts as never seen, so any MEMBER referral
            // raises the flag; equal times return early, an older latest leaves the flag as is,
            // and an empty list (latest null) emits nothing.
            if (TextUtils.isEmpty(last) && latest != null) {
                Timber.d("has updates 1");
                hasUpdatesSubject.onNext(true);
            } else if (!TextUtils.isEmpty(last) && latest != null) {
                Date lastDate = dateFormat.parse(last);
                if (latest.equals(lastDate)) {
                    return;
                }
                if (latest.after(lastDate)) {
                    Timber.d("has updates 2");
                    hasUpdatesSubject.onNext(true);
                }
            }
        } catch (ParseException e) {
            // an unparsable last seen date reports no updates
        }
    }

    @Override
    public Observable<Boolean> observeNewUpdates() {
        return hasUpdatesSubject;
    }

    @Override
    public Observable<Boolean> getNewUpdatesObservable() {
        return hasUpdatesSubject;
    }

    @Override
    public String getLastSeen() {
        String last = preferences.getString(LAST_SEEN_PREF_KEY, null);
        if (last == null) {
            last = DateTimeUtility.formatNow(dateFormat);
            SharedPreferences.Editor e = preferences.edit();
            e.putString(LAST_SEEN_PREF_KEY, last);
            e.apply();
        }
        return last;
    }

    @Override
    public boolean shouldShowInStartup() {
        // Defaults to true until disableStartupDisplay stores false; nothing here sets it back.
        return preferences.getBoolean(SHOW_IN_STARTUP_PREF_KEY, true);
    }

    @Override
    public void disableStartupDisplay() {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(SHOW_IN_STARTUP_PREF_KEY, false);
        e.apply();
    }

    @Override
    public void markLastSeen() {
        String date = DateTimeUtility.formatNow(dateFormat);
        SharedPreferences.Editor e = preferences.edit();
        e.putString(LAST_SEEN_PREF_KEY, date);
        e.apply();
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // the false emission then clears any raised update flag for observers.
        hasUpdatesSubject.onNext(false);
        Timber.d("update last seen %s", date);
    }

}
