/*
 * Holds the current IP address, a fixed default address and a list of DNS servers.
 * refreshDnsServers rebuilds the list from collectSystemDnsServers and then appends two fixed
 * servers after the system ones. collectSystemDnsServers reads system properties below Android O,
 * and from O on it reads the active network's link properties.
 */
package ph.com.calmebex.netphone.apex.service.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class IpAddressManager {

    private ConnectivityManager connectivityManager;

    /**
     * volatile, so a value set on one thread is seen by readers on other threads; it is null until
     * setIpAddress runs.
     */
    private volatile String ipAddress;
    /**
     * Only read by getDefaultAddress; nothing in this class changes it.
     */
    private volatile String defaultAddress = "10.0.0.2";

    /**
     * A synchronized wrapper makes single calls atomic, but callers that iterate the list from
     * getDnsServers must synchronize on it.
     */
    private List<String> dnsServers = Collections.synchronizedList(new ArrayList<String>());

    public IpAddressManager(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String address) {
        this.ipAddress = address;
    }

    public String getDefaultAddress() {
        return this.defaultAddress;
    }

    public void refreshDnsServers() {
        try {
            // If collecting throws, the list stays cleared and the two fixed servers are not added
            // either, because they come after the failing call.
            dnsServers.clear();
            dnsServers.addAll(collectSystemDnsServers());
            dnsServers.add("8.8.8.8");
            dnsServers.add("8.8.4.4");
        } catch (Exception ex) {
            Timber.e(ex, ex.getMessage());
        }
        Timber.d("dnsServers: "+dnsServers);
    }

    @SuppressLint("NewApi")
    public Set<String> collectSystemDnsServers() {
        // A HashSet drops repeats but doesn't keep order, so the system servers end up in hash
        // order rather than with net.dns1 first.
        Set<String> DNS = new HashSet<String>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                // Calls the hidden SystemProperties.get(String) by reflection. Any failure is
                // logged and the set is returned as far as it was filled.
                final String CLASS_NAME = "android.os.SystemProperties";
                Class<?> SystemProperties = Class.forName(CLASS_NAME);
                Method method = SystemProperties.getMethod("get", new Class[]{String.class});
                final String[] NET_DNS = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
                for (String net_dns : NET_DNS) {
                    String val = (String) method.invoke(null, net_dns);
                    if (val != null && !"".equals(val) && !DNS.contains(val)) {
                        Timber.d("reflection = " + val);
                        DNS.add(val);
                    }
                }
            } catch (Exception ex) {
                Timber.e(ex, ex.getMessage());
            }
        } else {
            // Reads only the active network, not any other connected network.
            Network network = connectivityManager.getActiveNetwork();
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            List<InetAddress> dnses = linkProperties.getDnsServers();
            for (InetAddress dns : dnses) {
                String val = dns.getHostAddress();
                if (val != null && !"".equals(val) && !DNS.contains(val)) {
                    DNS.add(dns.getHostAddress());
                }
            }
        }
        return DNS;
    }

    public List<String> getDnsServers() {
        return dnsServers;
    }

}
