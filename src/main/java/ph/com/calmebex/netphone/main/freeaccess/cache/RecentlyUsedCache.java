/*
 * Persists one RecentlyUsed value as a string under a single SharedPreferences key and pushes each
 * saved value to an optional live stream. The constructor injects the preferences through the
 * application component, so every other method can rely on them. getValue and setValue are untyped
 * wrappers over load and save, and clear removes the key without emitting anything.
 */
package ph.com.calmebex.netphone.main.freeaccess.cache;

import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.main.freeaccess.model.RecentlyUsed;

public class RecentlyUsedCache implements IBaseCache {

    /**
     * Prefixing with the fully qualified class name keeps this key from colliding with keys other
     * classes write to the same preferences.
     */
    public static final String KEY_PREFIX = RecentlyUsedCache.class.getName() + ".";
    public static final String RECENTLY_USED_KEY = KEY_PREFIX + "RECENTLY_USED";

    @Inject
    SharedPreferences preferences;

    private PublishSubject<RecentlyUsed> recentlyUsedSubject;

    public RecentlyUsedCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return load();
    }

    @Override
    public void setValue(Object value) {
        // A value that is not a RecentlyUsed throws ClassCastException here.
        save((RecentlyUsed) value);
    }

    public void save(RecentlyUsed recentlyUsed) {
        SharedPreferences.Editor editor = preferences.edit();
        // load rebuilds the value from this string, so the RecentlyUsed string constructor must
        // accept what toString writes.
        editor.putString(RECENTLY_USED_KEY, recentlyUsed.toString());
        editor.apply();
        // The subject stays null until observe is first called, and saves made before that only
        // reach storage.
        if (recentlyUsedSubject != null) {
            recentlyUsedSubject.onNext(recentlyUsed);
        }
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(RECENTLY_USED_KEY);
        editor.apply();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Each call replaces the subject, so only the most recently returned stream receives later
     * saves, and it gets no value saved before subscription.
     */
    public Observable<RecentlyUsed> observe() {
        recentlyUsedSubject = PublishSubject.create();
        return recentlyUsedSubject;
    }

    public RecentlyUsed load() {
        // The string is null when nothing was saved or after clear, and that null goes to the
        // constructor unchanged.
        String raw = preferences.getString(RECENTLY_USED_KEY, null);
        return new RecentlyUsed(raw);
    }
}
