/*
 * Saves and loads the five app lists of an EnterpriseApp (core, applink, apex, apex internal and
 * rewards) as separate string sets in SharedPreferences, behind the generic IBaseCache interface.
 * saveApps writes each list that is present under its own key in one edit, loadApps reads each set
 * back and rebuilds one EnterpriseApp, and clear removes all five keys. The lists pass through
 * sets, so duplicates are dropped and order is not kept.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.cache;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.EnterpriseApp;

public class EnterpriseAppsCache implements IBaseCache {

    /**
     * ApexTestAppsCache uses this same prefix, so its test-apps key sits alongside these five
     * keys.
     */
    private static final String keyPrefix = EnterpriseAppsCache.class.getName()+".";
    private static final String apexAppsKey = keyPrefix +"APEX_APPS";
    private static final String apexInternalAppsKey = keyPrefix +"APEX_INTERNAL_APPS";
    private static final String applinkAppsKey = keyPrefix +"APPLINK_APPS";
    private static final String coreAppsKey = keyPrefix +"CORE_APPS";
    private static final String rewardsAppsKey = keyPrefix +"REWARDS_APPS";

    @Inject
    SharedPreferences preferences;

    public EnterpriseAppsCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return loadApps();
    }

    @Override
    public void setValue(Object value) {
        // A value that is not an EnterpriseApp throws ClassCastException.
        saveApps((EnterpriseApp) value);
    }

    public void saveApps(EnterpriseApp apps) {
        SharedPreferences.Editor editor = preferences.edit();
        // Each list is written only when it is non-null, and a null list leaves the earlier set
        // under that key in place. For example, a save with rewards ["r"] followed by a save with
        // core ["x"] and rewards null loads core {"x"} and rewards {"r"}.
        if(apps.getApexApps() != null){
            editor.putStringSet(apexAppsKey,new HashSet<String>(Arrays.asList(apps.getApexApps())));
        }
        if(apps.getApexInternalApps()!= null){
            editor.putStringSet(apexInternalAppsKey,new HashSet<String>(Arrays.asList(apps.getApexInternalApps())));
        }
        if(apps.getApplinkApps() != null){
            editor.putStringSet(applinkAppsKey,new HashSet<String>(Arrays.asList(apps.getApplinkApps())));
        }
        if(apps.getCoreApps() != null){
            editor.putStringSet(coreAppsKey,new HashSet<String>(Arrays.asList(apps.getCoreApps())));
        }
        if(apps.getRewardsApps() != null){
            editor.putStringSet(rewardsAppsKey,new HashSet<String>(Arrays.asList(apps.getRewardsApps())));
        }

        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    @Override
    public void clear() {
        // The five keys are removed in one edit. The ApexTestAppsCache key is not among them, so
        // that set survives this clear.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(apexAppsKey);
        editor.remove(apexInternalAppsKey);
        editor.remove(applinkAppsKey);
        editor.remove(coreAppsKey);
        editor.remove(rewardsAppsKey);
        editor.apply();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public EnterpriseApp loadApps(){
        EnterpriseApp apps = null;
        // hasValue turns true as soon as any one of the five keys is found.
        boolean hasValue = false;

        String[] apexAppsValue = null;
        String[] apexInternalAppsValue = null;
        String[] applinkAppsValue = null;
        String[] coreAppsValue = null;
        String[] rewardsAppsValue = null;

        // Each set is read independently, so the order of these reads does not affect the result.
        Set<String> coreApps = preferences.getStringSet(coreAppsKey,null);
        if(coreApps != null){
            coreAppsValue = coreApps.toArray(new String[coreApps.size()]);
            hasValue = true;
        }

        Set<String> applinkApps = preferences.getStringSet(applinkAppsKey,null);
        if(applinkApps != null){
            applinkAppsValue = applinkApps.toArray(new String[applinkApps.size()]);
            hasValue = true;
        }

        Set<String> apexInternalApps = preferences.getStringSet(apexInternalAppsKey,null);
        if(apexInternalApps != null){
            apexInternalAppsValue = apexInternalApps.toArray(new String[apexInternalApps.size()]);
            hasValue = true;
        }

        Set<String> apexApps = preferences.getStringSet(apexAppsKey,null);
        if(apexApps != null){
            apexAppsValue = apexApps.toArray(new String[apexApps.size()]);
            hasValue = true;
        }

        Set<String> rewardsApps = preferences.getStringSet(rewardsAppsKey,null);
        if(rewardsApps != null){
            rewardsAppsValue = rewardsApps.toArray(new String[rewardsApps.size()]);
            hasValue = true;
        }

        // The arrays are passed in the order core, applink, apex, apex internal, rewards, which
        // differs from the order they are read above. Missing sets are passed as null; for
        // example, with only core and apex stored the call becomes EnterpriseApp(core, null, apex,
        // null, null).
        if(hasValue){
            apps = new EnterpriseApp(
                    coreAppsValue,
                    applinkAppsValue,
                    apexAppsValue,
                    apexInternalAppsValue,
                    rewardsAppsValue);
        }
        // Returns null only when none of the five keys is stored.
        return apps;
    }
}
