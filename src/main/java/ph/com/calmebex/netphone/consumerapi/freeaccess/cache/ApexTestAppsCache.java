/*
 * Stores one set of app strings in SharedPreferences under a single key and exposes it through the
 * generic IBaseCache getValue and setValue. The preferences field is injected through the
 * application component in the constructor.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.cache;

import android.content.SharedPreferences;

import java.util.Set;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;

public class ApexTestAppsCache implements IBaseCache{

    /**
     * The prefix comes from EnterpriseAppsCache's class name, so this key shares that class's
     * namespace. Renaming EnterpriseAppsCache changes the key, and sets saved under the old key
     * are no longer read.
     */
    private static final String keyPrefix = EnterpriseAppsCache.class.getName()+".";
    private static final String apexTestAppsKey = keyPrefix +"APEX_TEST_APPS";

    @Inject
    SharedPreferences preferences;

    public ApexTestAppsCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return loadTestApps();
    }

    @Override
    public void setValue(Object value) {
        // Any value that is not a Set throws ClassCastException; the cast does not check the
        // element type.
        saveTestApps((Set<String>) value);
    }

    public void saveTestApps(Set<String> apps) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null set writes nothing, so the set saved earlier stays in place.
        if(apps != null){
            editor.putStringSet(apexTestAppsKey,apps);
        }

        editor.apply();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(apexTestAppsKey);
        editor.apply();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public Set<String> loadTestApps(){
        // Returns null when no set has been saved.
        return preferences.getStringSet(apexTestAppsKey,null);
    }
}
