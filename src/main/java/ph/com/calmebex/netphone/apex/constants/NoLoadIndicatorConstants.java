/*
 * Byte forms of HTTP response fragments: the protocol prefix, two status lines, one header line
 * and three Location redirect lines. getBytes uses the default charset, which gives one byte per
 * character for these ASCII strings.
 */
package ph.com.calmebex.netphone.apex.constants;

public class NoLoadIndicatorConstants {

    /**
     * final fixes only the array references; the contents stay writable, so code that reads these
     * arrays must not modify them.
     */
    public static final byte[] httpPrefix = "HTTP".getBytes();
    public static final byte[] serviceUnavailableLine = "503 Service Unavailable".getBytes();
    public static final byte[] notModifiedLine = "304 Not Modified".getBytes();
    public static final byte[] bingHeader = "x-bing: central".getBytes();
    public static final byte[] insuffBalanceRedirect = "Location: http://carrier.portal.example/insuffbalance".getBytes();
    public static final byte[] noSubscriptionRedirect = "Location: http://carrier.portal.example/nosubscription".getBytes();
    public static final byte[] powerAppRedirect = "Location: http://bundles.portal.example/?redirect=true".getBytes();
}
