/*
 * Persists a list of receipts in SharedPreferences under one key as a string set, one serialized
 * line per receipt, and rebuilds them with RewardsReceipt.parse. The preferences field is filled
 * during construction through the application component, so it is usable as soon as the
 * constructor returns. getValue and setValue route the generic cache interface to getReceipts and
 * saveReceipts.
 */
package ph.com.calmebex.netphone.rewards;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;

/**
 * Cache class for rewards receipt. Stores each receipt in its serialized form.
 */
public class RewardsReceiptCache implements IBaseCache{
    /**
     * Prefixing with the class name keeps the key apart from other entries in the same
     * preferences.
     */
    private static final String keyPrefix = RewardsReceiptCache.class.getName() + '.';
    private static final String receiptKey = keyPrefix + "REWARDS_RECEIPT";

    @Inject
    SharedPreferences preferences;

    public RewardsReceiptCache(){
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return getReceipts();
    }

    @Override
    public void setValue(Object obj) {
        // Anything that is not a List throws ClassCastException here.
        saveReceipts((List<RewardsReceipt>) obj);
    }

    public void saveReceipts(List<RewardsReceipt> receipts) {
        List<String> rawReceipts = new ArrayList<>();
        for (RewardsReceipt receipt : receipts) {
            rawReceipts.add(receipt.serialize());
        }

        SharedPreferences.Editor editor = preferences.edit();
        // Stored as a set, so receipts with identical serialized text are kept once and list order
        // is not preserved. The whole previous set is replaced, and apply writes to disk
        // asynchronously.
        editor.putStringSet(receiptKey, new HashSet<>(rawReceipts));
        editor.apply();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(receiptKey);
        editor.apply();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public List<RewardsReceipt> getReceipts() {
        // A missing key yields an empty list. Each line goes through parse, so one malformed entry
        // throws and aborts the whole read.
        Set<String> receipts = preferences.getStringSet(receiptKey, new HashSet<String>());
        String[] content = receipts.toArray(new String[receipts.size()]);

        List<RewardsReceipt> result = new ArrayList<>();
        for (String receipt : content) {
            result.add(RewardsReceipt.parse(receipt));
        }

        return result;
    }
}
