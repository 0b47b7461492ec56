/*
 * Persists promo receipts in SharedPreferences as one string set under a class-prefixed key. Each
 * receipt becomes text through PromoReceipt.serialize and is read back through PromoReceipt.parse.
 * getValue and setValue route the IBaseCache contract to loadReceipts and saveReceipts.
 */
package ph.com.calmebex.netphone.promo;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;

public class PromoCache implements IBaseCache<List<PromoReceipt>> {
    private static final String keyPrefix = PromoCache.class.getName() + ".";
    private static final String promoReceiptKey = keyPrefix + "PROMO_RECEIPT";
    @Inject
    SharedPreferences preferences;

    /**
     * Fills preferences through the application component, so that component must exist before a
     * PromoCache is built.
     */
    public PromoCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public List<PromoReceipt> getValue() {
        return loadReceipts();
    }

    @Override
    public void setValue(List<PromoReceipt> value) {
        saveReceipts(value);
    }

    public void saveReceipts(List<PromoReceipt> receiptList) {
        ArrayList<String> list = new ArrayList<>();
        for (PromoReceipt promoReceipt : receiptList) {
            list.add(promoReceipt.serialize());
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Collecting into a HashSet drops duplicate serialized strings and any ordering; apply
        // writes to disk asynchronously.
        editor.putStringSet(promoReceiptKey, new HashSet<>(list));
        editor.apply();
    }

    @Override
    public void clear() {
        preferences.edit().remove(promoReceiptKey).apply();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public List<PromoReceipt> loadReceipts() {
        // When the key is absent the default empty set is used, so the result is an empty list.
        Set<String> val = preferences.getStringSet(promoReceiptKey, new HashSet<>());
        String[] array = val.toArray(new String[val.size()]);
        List<PromoReceipt> receiptList = new ArrayList<>();
        for (String value : array) {
            receiptList.add(PromoReceipt.parse(value));
        }

        return receiptList;
    }
}
