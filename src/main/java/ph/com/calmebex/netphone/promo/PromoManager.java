/*
 * Stores receipts in a map keyed by type and key, copying every change to PromoCache. For a
 * receipt already in the map it sends a raffle entry request through IConsumerApi, and on success
 * stores the earned count and shows a toast. Promos arrive on consumerApi.getPromo, which sets the
 * current promo name code and publishes the promo on a BehaviorSubject that observePromo and
 * getPromos read. The methods declared after the naming comment in IPromoManager forward
 * one-to-one to the create, has, claim, request and reminder methods. The reminder timestamp lives
 * in the injected SharedPreferences.
 */
package ph.com.calmebex.netphone.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntry;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryResponse;
import ph.com.calmebex.netphone.promo.customview.RaffleToast;

import timber.log.Timber;

/**
 * Holds receipts, saved through PromoCache, and claims raffle entries for them through the consumer API. The
 * constructor order matters: injection first, then cache load, subject, streams.
 */
public class PromoManager implements IPromoManager {
    /**
     * Reminder timestamp key, prefixed with the class name to keep it apart from other keys in the
     * same preferences.
     */
    private static final String KEY_REMINDER_LAST_SHOWN = PromoManager.class.getName() + ".REMINDER_LAST_SHOWN";
    @Inject
    IConsumerApi consumerApi;
    @Inject
    Context context;
    @Inject
    IProfileSource profileSource;
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Starts with an empty Promo from initSubject, so a subscriber receives a value at once, even
     * before any promo arrives.
     */
    BehaviorSubject<Promo> promoSubject;
    /**
     * Receipts by buildKey(type, key); every add or remove rewrites the whole cache from these
     * values.
     */
    private HashMap<String, PromoReceipt> receipts = new HashMap<>();
    /**
     * Keys whose claim failed, each recorded once; a 4048 failure removes the receipt rather than
     * adding here.
     */
    private ArrayList<String> failedKeys = new ArrayList<>();
    private ArrayList<PromoReceipt> receiptList = new ArrayList<>();
    /**
     * Built in the field initializer, before the constructor body runs, so the cache has already
     * injected itself when the constructor loads from it.
     */
    private PromoCache promoCache = new PromoCache();
    /**
     * Set by setReminderLastShown to true when the given time is not today or is -1.
     */
    private boolean reminderDue = false;
    /**
     * Overwritten by every promo received, even with a null code; sent with each raffle claim.
     */
    private String promoNameCode;
    private String packageName;

    public PromoManager() {
        // Injection must come first: context and the API fields stay null until this returns, and
        // the next line already reads context.
        FreenetApplication.getApplicationComponent().inject(this);
        packageName = context.getPackageName();
        List<PromoReceipt> receiptList = promoCache.loadReceipts();
        for (PromoReceipt promoReceipt : receiptList) {
            // Cached receipts go back under the key the create* methods stored them by: the app
            // name, or the url for receipts without one.
            String key = TextUtils.isEmpty(promoReceipt.getDetail().getAppName())
                    ? promoReceipt.getDetail().getUrl() : promoReceipt.getDetail().getAppName();
            // Example: a cached launch receipt "LAUNCH||com.example|0" has an empty app name, so
            // it returns under "LAUNCH-com.example", the same key createLaunchReceipt used.
            receipts.put(buildKey(promoReceipt.getType(), key), promoReceipt);
        }
        // The subject must exist before initStreams, because the promo observer writes to it.
        initSubject();
        initStreams();
        // Promos are requested once at construction; results come back on the getPromo stream
        // subscribed just above.
        requestPromos();
    }

    /**
     * Shows a long toast at the top of the screen whose view is a RaffleToast built with the
     * earned entry count.
     */
    private void showToast(int entries) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setView(new RaffleToast(context, entries));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * An existing receipt under the same key is replaced, so its earned entries reset to the new
     * Detail's default of 0.
     */
    private void putReceipt(String type, String key, PromoReceipt promoReceipt) {
        putReceipt(buildKey(type, key), promoReceipt);
    }

    private void putReceipt(String key, PromoReceipt promoReceipt) {
        receipts.put(key, promoReceipt);
        promoCache.saveReceipts(new ArrayList<>(receipts.values()));
    }

    /**
     * Sends one raffle entry request. The key is in buildKey form so the response handler can
     * remove or mark that exact entry.
     */
    private void claimPromo(String key, final PromoReceipt promoReceipt, RaffleEntryRequest request) {
        final String ssoId = profileSource.getCachedProfile().getSsoId();
        final String accessToken = consumerApi.getAccessToken().getAccessToken();
        // With no profile SSO id or access token, no request is sent and the key is not added to
        // failedKeys.
        if (TextUtils.isEmpty(ssoId) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        // The request runs on the io scheduler and the response is handled on the main thread,
        // where the toast and cache writes happen.
        consumerApi.enterRaffle(ssoId, promoNameCode, accessToken, request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RaffleEntryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    public void handleResponse(RaffleEntryResponse response) {
                        // Status is upper-cased before comparing, so "ok" and "OK" both match; a
                        // null or unrecognised status changes nothing.
                        if (response.status != null && response.status.toUpperCase().equals("OK")) {
                            RaffleEntry raffleEntry = response.getDetails();
                            // The receipt is the instance held in the map, so setting its count
                            // and re-saving the map's values persists the earned entries.
                            promoReceipt.getDetail().setEntriesEarned(raffleEntry.getEarnedRaffleEntry());
                            promoCache.saveReceipts(new ArrayList<>(receipts.values()));
                            showToast(raffleEntry.getEarnedRaffleEntry());
                            Timber.d("RaffleEntry: " + raffleEntry);
                        } else if (response.status != null && response.status.toUpperCase().equals("FAILURE")) {
                            Timber.e("claiming promo failed " + response.errorCode + " " + response.errorDescription);
                            // Error code 4048 drops the receipt from the map and the cache; any
                            // other FAILURE code adds the key to failedKeys once.
                            if (response.errorCode == 4048) {
                                Timber.d("removed promo " + key);
                                removeReceipt(key);
                            } else if (!failedKeys.contains(key)) {
                                failedKeys.add(key);
                            }
                        }
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Any stream error leaves the receipt in place and records its key, as a
                    // non-4048 failure does.
                    @Override
                    public void onError(Throwable e) {
                        Timber.e("claiming promo failed " + e.getMessage());
                        if (!failedKeys.contains(key)) {
                            failedKeys.add(key);
                        }
                    }

                    @Override
                    public void onNext(RaffleEntryResponse t) {
                        handleResponse(t);
                    }
                });
    }

    /**
     * Formats the millis with dateTimeFormat and checks that text with DateTimeUtility.isToday
     * using mediumDateFormat; -1 stands for no time and gives false.
     */
    private boolean isReminderShownToday(long time) {
        if (time != -1) {
            String timeStr = DateTimeUtility.formatMillis(time, DateTimeUtility.dateTimeFormat);
            return DateTimeUtility.isToday(timeStr, DateTimeUtility.mediumDateFormat);
        } else {
            return false;
        }
    }

    private String buildKey(String type, String key) {
        return type + "-" + key;
    }

    /**
     * No Disposable is kept for either subscription, so both streams stay subscribed for the life
     * of this manager.
     */
    private void initStreams() {
        consumerApi.getPromo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseOnNextObserver<Promo>() {
                    @Override
                    public void onNext(Promo promo) {
                        handlePromo(promo);
                    }

                    public void handlePromo(Promo promo) {
                        // A promo without a code therefore resets the code to null, but only
                        // promos with a code are published.
                        promoNameCode = promo.getPromoNameCode();
                        if (promoNameCode != null) {
                            promoSubject.onNext(promo);
                        }
                    }
                });
        // Promo errors are only logged; they change neither promoSubject nor promoNameCode.
        consumerApi.getPromoErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError error) {
                        handleError(error);
                    }

                    public void handleError(BaseError error) {
                        Timber.e(error.toString());
                    }
                });
    }

    private void initSubject() {
        // getPromos skips this default value when its code is null.
        promoSubject = BehaviorSubject.createDefault(new Promo());
    }

    private PromoReceipt getReceipt(String type, String key) {
        return getReceiptByKey(buildKey(type, key));
    }

    private PromoReceipt getReceiptByKey(String key) {
        return receipts.get(key);
    }

    /**
     * Rewrites the cache even when the key was absent and the map did not change.
     */
    private void removeReceipt(String key) {
        receipts.remove(key);
        promoCache.saveReceipts(new ArrayList<>(receipts.values()));
    }

    /**
     * The url serves as both the key and the stored detail, so claimBrowsePromo sends the same url
     * it was created with.
     */
    @Override
    public PromoReceipt createBrowseReceipt(String key) {
        PromoReceipt.Detail detail = new PromoReceipt.Detail();
        detail.setUrl(key);
        PromoReceipt promoReceipt = new PromoReceipt("BROWSE", detail);
        putReceipt("BROWSE", key, promoReceipt);
        return promoReceipt;
    }

    /**
     * The key becomes appName and therefore the reload key, while the download url is kept for the
     * claim request.
     */
    @Override
    public PromoReceipt createDownloadFrStoreReceipt(String key, String url) {
        PromoReceipt.Detail detail = new PromoReceipt.Detail();
        detail.setAppName(key);
        detail.setUrl(url);
        PromoReceipt promoReceipt = new PromoReceipt("DOWNLOADFRSTORE", detail);
        putReceipt("DOWNLOADFRSTORE", key, promoReceipt);
        return promoReceipt;
    }

    @Override
    public void requestPromos() {
        consumerApi.fetchPromos();
    }

    @Override
    public void setReminderLastShown(long time) {
        // The time is persisted before reminderDue is recomputed from it.
        sharedPreferences.edit().putLong(KEY_REMINDER_LAST_SHOWN, time).apply();
        reminderDue = !isReminderShownToday(time);
    }

    @Override
    public Observable<Promo> observePromo() {
        return promoSubject;
    }

    @Override
    public PromoReceipt createDownloadFrUpdaterReceipt(String key, String url) {
        PromoReceipt.Detail detail = new PromoReceipt.Detail();
        detail.setAppName(key);
        detail.setUrl(url);
        PromoReceipt promoReceipt = new PromoReceipt("DOWNLOADFRUPDATER", detail);
        putReceipt("DOWNLOADFRUPDATER", key, promoReceipt);
        return promoReceipt;
    }

    @Override
    public boolean hasBrowsePromo(String url) {
        // The has methods check only the in-memory map, which the constructor filled from the
        // cache.
        return getReceipt("BROWSE", url) != null;
    }

    @Override
    public String getPromoNameCode() {
        return promoNameCode;
    }

    @Override
    public void claimBrowsePromo(String key) {
        String internalKey = buildKey("BROWSE", key);
        PromoReceipt promoReceipt = receipts.get(internalKey);
        if (promoReceipt != null) {
            // Sent with "WEB" and the url stored on the receipt.
            RaffleEntryRequest request = new RaffleEntryRequest("BROWSE", "WEB", promoReceipt.getDetail().getUrl());
            claimPromo(internalKey, promoReceipt, request);
        }
    }

    @Override
    public PromoReceipt createLaunchReceipt(String key) {
        PromoReceipt.Detail detail = new PromoReceipt.Detail();
        detail.setUrl(key);
        PromoReceipt promoReceipt = new PromoReceipt("LAUNCH", detail);
        putReceipt("LAUNCH", key, promoReceipt);
        return promoReceipt;
    }

    @Override
    public void clearReminderLastShown() {
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.remove(KEY_REMINDER_LAST_SHOWN);
        sharedPreferencesEditor.apply();
    }

    @Override
    public void claimLaunchPromo(String key) {
        String internalKey = buildKey("LAUNCH", key);
        PromoReceipt promoReceipt = receipts.get(internalKey);
        if (promoReceipt != null) {
            // Unlike the other claims, this sends the key itself, which createLaunchReceipt also
            // stored as the url.
            RaffleEntryRequest request = new RaffleEntryRequest("LAUNCH", "MOBILE", key);
            claimPromo(internalKey, promoReceipt, request);
        }
    }

    @Override
    public boolean hasDownloadFrStorePromo(String packageName) {
        return getReceipt("DOWNLOADFRSTORE", packageName) != null;
    }

    @Override
    public void claimDownloadFrStorePromo(String key) {
        String internalKey = buildKey("DOWNLOADFRSTORE", key);
        PromoReceipt promoReceipt = receipts.get(internalKey);
        if (promoReceipt != null) {
            // Sends the url saved by createDownloadFrStoreReceipt, not the package-name key.
            RaffleEntryRequest request = new RaffleEntryRequest("DOWNLOADFRSTORE", "STORE", promoReceipt.getDetail().getUrl());
            claimPromo(internalKey, promoReceipt, request);
        }
    }

    @Override
    public boolean hasDownloadFrUpdaterPromo(String packageName) {
        return getReceipt("DOWNLOADFRUPDATER", packageName) != null;
    }

    @Override
    public void claimDownloadFrUpdaterPromo(String key) {
        String internalKey = buildKey("DOWNLOADFRUPDATER", key);
        PromoReceipt promoReceipt = receipts.get(internalKey);
        if (promoReceipt != null) {
            // Also sends the stored url, with "FREENET" as the second request argument.
            RaffleEntryRequest request = new RaffleEntryRequest("DOWNLOADFRUPDATER", "FREENET", promoReceipt.getDetail().getUrl());
            claimPromo(internalKey, promoReceipt, request);
        }
    }

    @Override
    public PromoReceipt recordBrowsePromo(String key) {
        return createBrowseReceipt(key);
    }

    @Override
    public PromoReceipt recordLaunchPromo(String key) {
        return createLaunchReceipt(key);
    }

    @Override
    public PromoReceipt recordStorePromo(String key, String url) {
        return createDownloadFrStoreReceipt(key, url);
    }

    @Override
    public PromoReceipt recordUpdaterPromo(String key, String url) {
        return createDownloadFrUpdaterReceipt(key, url);
    }

    @Override
    public boolean hasPromo(String url) {
        return hasBrowsePromo(url);
    }

    @Override
    public void enterBrowseRaffle(String key) {
        claimBrowsePromo(key);
    }

    @Override
    public void enterLaunchRaffle(String key) {
        claimLaunchPromo(key);
    }

    @Override
    public boolean hasStorePromo(String packageName) {
        return hasDownloadFrStorePromo(packageName);
    }

    @Override
    public void enterStoreRaffle(String key) {
        claimDownloadFrStorePromo(key);
    }

    @Override
    public boolean hasUpdaterPromo(String packageName) {
        return hasDownloadFrUpdaterPromo(packageName);
    }

    @Override
    public void enterUpdaterRaffle(String key) {
        claimDownloadFrUpdaterPromo(key);
    }

    @Override
    public void fetchPromos() {
        requestPromos();
    }

    @Override
    public Observable<Promo> getPromoObservable() {
        return observePromo();
    }

    @Override
    public String getPromoId() {
        return getPromoNameCode();
    }

    @Override
    public void resetReminderLastShown() {
        clearReminderLastShown();
    }

    /**
     * The current promo, or an empty list while none with a promo code has arrived.
     */
    @Override
    public List<Promo> getPromos() {
        List<Promo> promos = new ArrayList<>();
        // getValue is the latest published promo, or the default empty Promo until one with a code
        // arrives.
        Promo promo = promoSubject.getValue();
        // A promo without a code is left out, so the list holds zero or one entry.
        if (promo != null && promo.getPromoNameCode() != null) {
            promos.add(promo);
        }
        return promos;
    }
}
