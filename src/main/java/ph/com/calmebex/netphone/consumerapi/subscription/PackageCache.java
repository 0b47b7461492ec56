/*
 * Caches a MinPackages snapshot across two stores. The requestTime and airtime strings go into
 * SharedPreferences, and the package list goes into the package table through PackageDao. save
 * writes both, loadCached reads both back, and clear removes both; getValue and setValue route the
 * generic IBaseCache calls to these. Both dependencies are injected in the constructor, so the
 * application component must already exist when an instance is created.
 */
package ph.com.calmebex.netphone.consumerapi.subscription;

import android.content.SharedPreferences;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;

public class PackageCache implements IBaseCache {

    /**
     * Prefixing the keys with the class name keeps them apart from other entries in the injected
     * preferences.
     */
    private static final String KEY_PREFIX = PackageCache.class.getName() + ".";
    private static final String REQUEST_TIME_KEY = KEY_PREFIX + "REQUEST_TIME";
    private static final String AIRTIME_KEY = KEY_PREFIX + "AIRTIME";

    @Inject
    PackageDao packageDao;


    @Inject
    SharedPreferences preferences;

    public PackageCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return loadCached();
    }

    @Override
    public void setValue(Object o) {
        // The cast is unchecked, so passing anything other than a MinPackages throws
        // ClassCastException.
        save((MinPackages) o);
    }

    public void save(MinPackages minPackages) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(REQUEST_TIME_KEY, minPackages.getRequestTime());
        editor.putString(AIRTIME_KEY, minPackages.getAirtime());
        editor.apply();

        packageDao.insertAll(minPackages.getPackages());
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(REQUEST_TIME_KEY);
        editor.remove(AIRTIME_KEY);
        editor.commit();

        packageDao.deleteAll();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public MinPackages loadCached() {
        String requestTime = preferences.getString(REQUEST_TIME_KEY, null);
        String airTime = preferences.getString(AIRTIME_KEY, null);
        List<MinPackages.Package> packages = packageDao.getPackages();

        // Returns a MinPackages if any one of the three parts is present, so the result may hold a
        // null requestTime or airtime. It returns null only when both keys are missing and the
        // table has zero rows.
        if (requestTime != null || airTime != null || (packages != null && packages.size() > 0)) {
            return new MinPackages(airTime, requestTime, packages);
        }

        return null;
    }

}
