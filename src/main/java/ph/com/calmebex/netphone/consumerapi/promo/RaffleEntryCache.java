/*
 * Keeps one RaffleEntry in the injected SharedPreferences as two ints and a string, through the
 * raw IBaseCache type, so values pass as Object. setValue casts to RaffleEntry and saveEntry
 * writes all three keys through one editor. readEntry rebuilds the entry, or returns null when
 * none of the keys holds a value.
 */
package ph.com.calmebex.netphone.consumerapi.promo;

import android.content.SharedPreferences;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntry;

public class RaffleEntryCache implements IBaseCache {

    private static final String keyPrefix = RaffleEntryCache.class.getName() + ".";
    private static final String earnedRaffleEntryKey = keyPrefix + "EARNED_RAFFLE_ENTRY";
    private static final String totalEntriesKey = keyPrefix + "TOTAL_ENTRIES";
    private static final String lastUpdateKey = keyPrefix + "LAST_UPDATE";

    @Inject
    SharedPreferences preferences;

    public RaffleEntryCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue()
    {
        return readEntry();
    }

    @Override
    public void setValue(Object o) {
        // Anything other than a RaffleEntry throws ClassCastException; a null passes the cast and
        // then fails inside saveEntry.
        saveEntry((RaffleEntry)o);
    }

    public void saveEntry(RaffleEntry raffleEntry) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(earnedRaffleEntryKey, raffleEntry.getEarnedRaffleEntry());
        editor.putInt(totalEntriesKey, raffleEntry.getTotalEntries());
        editor.putString(lastUpdateKey, raffleEntry.getLastUpdate());
        editor.apply();
    }

    @Override
    public void clear(){
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(earnedRaffleEntryKey);
        editor.remove(totalEntriesKey);
        editor.remove(lastUpdateKey);
        editor.apply();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public RaffleEntry readEntry() {
        int earned = preferences.getInt(earnedRaffleEntryKey, -1);
        int totalEntries = preferences.getInt(totalEntriesKey, -1);
        String lastUpdate = preferences.getString(lastUpdateKey, "");

        // -1 and an empty string mark missing keys, and null comes back only when all three are
        // missing, so a saved entry with earned -1, total -1 and empty lastUpdate also reads as
        // null.
        if(earned == -1 && totalEntries == -1 && lastUpdate.isEmpty()){
            return null;
        }
        return new RaffleEntry(earned, totalEntries, lastUpdate);
    }
}
