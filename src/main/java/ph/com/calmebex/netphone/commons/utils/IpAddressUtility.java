package ph.com.calmebex.netphone.commons.utils;

import android.net.ConnectivityManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * IPv4 addresses of this device as dotted strings.
 */
public class IpAddressUtility {

    private IpAddressUtility() {

    }

    /**
     * Formats a WifiManager address (an int, lowest byte first), e.g. 0x0100A8C0 gives
     * "192.168.0.1". 0 (no address) gives "".
     */
    public static String formatIpAddress(int ipAddress) {
        if (ipAddress == 0) {
            return "";
        }
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
                + ((ipAddress >> 16) & 0xFF) + "." + ((ipAddress >> 24) & 0xFF);
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, for a network of the
     * given ConnectivityManager.TYPE_*: Wi-Fi looks at wlan interfaces, any other type at the
     * others. "" when there is none.
     */
    public static String getIpv4Address(int networkType) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                boolean wlan = networkInterface.getName().startsWith("wlan");
                if (wlan != (networkType == ConnectivityManager.TYPE_WIFI)) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }
}
