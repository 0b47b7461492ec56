/*
 * Keeps one referral code in the injected SharedPreferences under a key prefixed with this class's
 * name, and exposes it through the untyped IBaseCache methods. The constructor runs injection
 * first because every read and write uses sharedPreferences.
 */
package ph.com.calmebex.netphone.mgmapi.cache;

import android.content.SharedPreferences;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;

public class ReferralCodeCache implements IBaseCache {

    private static final String PREFIX = ReferralCodeCache.class.getName() + ".";
    private static final String PREF_KEY_REFERRAL_CODE = PREFIX + "REFERRAL_CODE";

    @Inject
    SharedPreferences sharedPreferences;

    public ReferralCodeCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return getCachedReferralCode();
    }

    @Override
    public void setValue(Object value) {
        // The cast throws ClassCastException for any value that is not a String.
        saveReferralCode((String) value);
    }

    public void saveReferralCode(String referralCode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_KEY_REFERRAL_CODE, referralCode);
        // apply writes to disk in the background, but the in-memory value is visible to
        // getCachedReferralCode at once.
        editor.apply();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(PREF_KEY_REFERRAL_CODE);
        editor.apply();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public String getCachedReferralCode() {
        // Returns null when no code has been saved or after clear.
        return sharedPreferences.getString(PREF_KEY_REFERRAL_CODE, null);
    }
}
