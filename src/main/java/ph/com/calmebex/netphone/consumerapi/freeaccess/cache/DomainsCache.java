/*
 * Saves and loads a Domains value as two string sets in SharedPreferences, one for applink domains
 * and one for apex domains, behind the generic IBaseCache interface. Converting arrays to sets
 * drops duplicates and does not keep order; for example, ["a","a","b"] is stored as {"a","b"}. The
 * preferences are injected through the application component.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.cache;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Domains;

public class DomainsCache implements IBaseCache {

    /**
     * The keys use the fully qualified class name as a prefix, so renaming or moving the class
     * changes them.
     */
    private static final String keyPrefix = DomainsCache.class.getName()+".";
    private static final String applinkDomainsKey = keyPrefix + "APPLINK_DOMAINS";
    private static final String apexDomainsKey = keyPrefix + "APEX_DOMAINS";

    @Inject
    SharedPreferences preferences;

    public DomainsCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return loadDomains();
    }

    @Override
    public void setValue(Object value) {
        // A value that is not a Domains throws ClassCastException.
        saveDomains((Domains) value);
    }

    public void saveDomains(Domains domains) {
        SharedPreferences.Editor editor = preferences.edit();
        // Both sets go into one editor. apply() updates the in-memory preferences at once and
        // writes them to disk in the background.
        editor.putStringSet(applinkDomainsKey,new HashSet<String>(Arrays.asList(domains.getApplinkDomains())));
        editor.putStringSet(apexDomainsKey,new HashSet<String>(Arrays.asList(domains.getApexDomains())));
        editor.apply();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(applinkDomainsKey);
        editor.remove(apexDomainsKey);
        editor.apply();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public Domains loadDomains(){
        Domains domains = null;
        // hasValue turns true if either key is present. A Domains is then built even when only one
        // set exists, with null for the other array.
        boolean hasValue = false;

        String[] applinkDomainsValue = null;
        String[] apexDomainsValue = null;

        Set<String> applinkDomains = preferences.getStringSet(applinkDomainsKey,null);
        if(applinkDomains != null){
            applinkDomainsValue = applinkDomains.toArray(new String[applinkDomains.size()]);
            hasValue = true;
        }

        Set<String> apexDomains = preferences.getStringSet(apexDomainsKey,null);
        if(apexDomains != null){
            apexDomainsValue = apexDomains.toArray(new String[apexDomains.size()]);
            hasValue = true;
        }

        if(hasValue){
            domains = new Domains(applinkDomainsValue,apexDomainsValue);
        }
        // Returns null only when neither key is stored.
        return domains;
    }
}
