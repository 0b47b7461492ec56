/*
 * Stores tutorial progress in SharedPreferences as a started flag and a stage number, and emits
 * every saved state on a subject. The constructor injects the preferences through the application
 * component, so that component must be ready before the cache is built. getValue reads the
 * preferences again on every call instead of keeping a copy.
 */
package ph.com.calmebex.netphone.tutorial;

import android.content.SharedPreferences;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.consumerapi.auth.cache.AccessTokenCache;

public class TutorialCache implements ITutorialCache {

    /**
     * The keys use AccessTokenCache's class name as their prefix, not this class's, so they sit
     * under that prefix in the shared preferences.
     */
    private static final String keyPrefix = AccessTokenCache.class.getName() + ".";
    private static final String stageKey = keyPrefix + "TUTORIAL_STAGE";
    private static final String hasStartedKey = keyPrefix + "TUTORIAL_HAS_STARTED";
    @Inject
    SharedPreferences preferences;
    /**
     * Emits each state passed to setValue; clear emits nothing.
     */
    PublishSubject<TutorialState> stateSubject;

    public TutorialCache() {
        FreenetApplication.getApplicationComponent().inject(this);
        stateSubject = PublishSubject.create();
    }

    @Override
    public TutorialState getValue() {
        return readState();
    }

    @Override
    public void setValue(TutorialState value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(hasStartedKey, value.isStarted());
        editor.putInt(stageKey, value.getStage());
        // commit writes synchronously, so the stored values are in place before subscribers are
        // told about them.
        editor.commit();
        stateSubject.onNext(value);
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        // Only the stage key is removed and the started flag is kept, so readState after clear
        // returns the stored flag with stage -1.
        editor.remove(stageKey);
        editor.commit();
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty; an unset store still reads as (false, -1).
        return false;
    }

    public TutorialState readState() {
        boolean hasStarted = preferences.getBoolean(hasStartedKey, false);
        // When nothing is stored, the state reads as not started with stage -1.
        int stage = preferences.getInt(stageKey, -1);
        return new TutorialState(hasStarted, stage);
    }

}
