/*
 * Persists a single Points value, an int count plus a timestamp string, in injected
 * SharedPreferences under two keys derived from the class name. savePoints writes both keys,
 * getPoints rebuilds a Points only when both are present, and clear removes both. getValue and
 * setValue forward to those methods. The constructor has the application component fill the
 * preferences field before any of them are used.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.cache;

import android.content.SharedPreferences;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;

public class PointsCache implements IBaseCache<Points> {
    /**
     * The fully qualified class name as prefix keeps these keys apart from other entries in the
     * same preferences file; renaming or moving the class would leave earlier values under keys
     * nothing reads.
     */
    private static final String KEY_PREFIX = PointsCache.class.getName() + ".";
    private static final String POINTS_KEY = KEY_PREFIX + "POINTS_INT";
    private static final String TIMESTAMP_KEY = KEY_PREFIX + "TIMESTAMP";

    @Inject
    SharedPreferences preferences;

    public PointsCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Points getValue() {
        return getPoints();
    }

    @Override
    public void setValue(Points value) {
        savePoints(value);
    }

    public void savePoints(Points points) {
        // points is dereferenced, so a null argument throws NullPointerException. apply() updates
        // memory at once and writes to disk in the background.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(POINTS_KEY, points.getPoints());
        editor.putString(TIMESTAMP_KEY, points.getTimestamp());
        editor.apply();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(POINTS_KEY);
        editor.remove(TIMESTAMP_KEY);
        // commit() writes synchronously, unlike apply() in savePoints, and its boolean result is
        // not used here.
        editor.commit();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public Points getPoints() {
        Points points = null;
        // Both keys must exist; if only one of them is stored, the method falls through and
        // returns null.
        if (preferences.contains(POINTS_KEY) && preferences.contains(TIMESTAMP_KEY)) {
            int pointsInt = preferences.getInt(POINTS_KEY, -1);
            String timestamp = preferences.getString(TIMESTAMP_KEY, null);

            // -1 marks a missing points value
            if (pointsInt == -1)
                return null;

            points = new Points(pointsInt, timestamp);
        }
        return points;
    }
}
