package ph.com.calmebex.netphone.apex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.apex.service.packet.Packet;
import ph.com.calmebex.netphone.apex.service.packet.Packet.TCPHeader;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.EnterpriseApp;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import stubserver.StubServer;
import stubserver.apex.ApexTunnel;

/**
 * The free-access VpnService end to end: real IPv4 packets written to its interface (a socket
 * pair standing in for the TUN device), answered by servers on 127.0.0.1 directly or through the
 * Apex tunnel stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTunBuilder.class, ShadowProtectingVpnService.class})
public class ApexServiceTest {
    private static final byte[] DEVICE = {10, 0, 0, 2};
    private static final byte[] LOCAL = {127, 0, 0, 1};
    private static final String APP = "com.example.app";

    private StubServer stub;
    private ApexTunnel tunnel;
    private ApexService service;
    private final List<Integer> states = new ArrayList<>();
    private DatagramSocket udpEcho;
    private ServerSocket tcpEcho;
    private final AtomicInteger udpEchoed = new AtomicInteger();
    private final List<AutoCloseable> owners = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start();
        udpEcho = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        tcpEcho = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        daemon(() -> {
            byte[] buf = new byte[1500];
            while (true) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udpEcho.receive(p);
                udpEchoed.incrementAndGet();
                udpEcho.send(p);
            }
        });
        daemon(() -> {
            while (true) {
                Socket s = tcpEcho.accept();
                daemon(() -> {
                    InputStream in = s.getInputStream();
                    OutputStream out = s.getOutputStream();
                    byte[] buf = new byte[1500];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    s.close();
                });
            }
        });
        // this process owns the test's source ports, so the app installed with its uid sends them
        PackageInfo info = new PackageInfo();
        info.packageName = APP;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = APP;
        info.applicationInfo.uid = processUid();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // the device's DNS server, on this machine
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties link = new LinkProperties();
        link.addDnsServer(InetAddress.getByName("127.0.0.53"));
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
        service = Robolectric.setupService(ApexService.class);
    }

    @After
    public void tearDown() throws Exception {
        try {
            service.stopVpn();
        } finally {
            if (tunnel != null) {
                tunnel.stop();
            }
            stub.stop();
        }
        udpEcho.close();
        tcpEcho.close();
        for (AutoCloseable c : owners) {
            c.close();
        }
    }

    /** Starts the VPN with the given partner apps; the tunnel answers tokens the stand-in issued. */
    private void startVpn(boolean tunnelAcceptsTokens, String... partnerApps) throws Exception {
        tunnel = tunnelAcceptsTokens ? new ApexTunnel(stub::isApexToken) : new ApexTunnel();
        tunnel.start();
        String ssoToken = ssoToken();
        Object traffic = field(service, "trafficManager");
        String[] none = new String[0];
        EnterpriseApp apps = new EnterpriseApp(none, none, partnerApps, none, none);
        set(traffic, "consumerApi", answering(IConsumerApi.class, "getEnterpriseApp", apps));
        Object api = field(service, "vpnApiManager");
        set(api, "loginApi", answering(IConnectApi.class, "getCachedToken",
                new Token(ssoToken, null, 3600, "Bearer", null, null)));
        set(api, "profileSource", answering(IProfileSource.class, "getCachedProfile",
                new Profile("1000001", "Ana", "Reyes", "ana", null, "639170000001", null, "GLOBE", "F", null, null, null)));
        // the device's own address, which the tunnel's local end binds to
        ((ph.com.calmebex.netphone.apex.service.managers.IpAddressManager) field(service, "ipAddressManager"))
                .setIpAddress("127.0.0.1");
        service.observeState().subscribe(s -> states.add(s.value));
        service.startVpn();
        ShadowTunBuilder.device.setSoTimeout(10000);
    }

    @Test
    public void otherTrafficIsForwardedDirectlyAndAnswered() throws Exception {
        startVpn(true);
        assertEquals(Arrays.asList(ApexService.State.CONNECTING, ApexService.State.CONNECTED), states);

        int port = ownUdpPort();
        send(udp(DEVICE, LOCAL, port, udpEcho.getLocalPort(), "ping"));
        Packet reply = receive(p -> p.isUdp());

        assertEquals("127.0.0.1", reply.ip4Header.sourceAddress.getHostAddress());
        assertEquals("10.0.0.2", reply.ip4Header.destinationAddress.getHostAddress());
        assertEquals(udpEcho.getLocalPort(), reply.udpHeader.sourcePort);
        assertEquals(port, reply.udpHeader.destinationPort);
        assertEquals("ping", payload(reply));
        assertEquals(0, tunnel.packetsForwarded());
    }

    @Test
    public void tcpIsForwardedDirectlyWithSequenceAndAcknowledgementNumbers() throws Exception {
        startVpn(true);
        tcpExchange(ownTcpPort());
    }

    @Test
    public void partnerAppTrafficGoesThroughTheTunnelAndBack() throws Exception {
        startVpn(true, APP);
        waitFor(() -> tunnel.sessionCount() == 1);

        int port = ownUdpPort();
        send(udp(DEVICE, LOCAL, port, udpEcho.getLocalPort(), "via tunnel"));
        Packet reply = receive(p -> p.isUdp());
        assertEquals("10.0.0.2", reply.ip4Header.destinationAddress.getHostAddress());
        assertEquals(udpEcho.getLocalPort(), reply.udpHeader.sourcePort);
        assertEquals("via tunnel", payload(reply));
        assertEquals(1, tunnel.packetsForwarded());

        tcpExchange(ownTcpPort());
    }

    @Test
    public void blockedAppPacketsAreDropped() throws Exception {
        startVpn(true);
        service.deactivateApp(APP);

        send(udp(DEVICE, LOCAL, ownUdpPort(), udpEcho.getLocalPort(), "blocked"));
        Thread.sleep(1500);

        assertEquals(0, udpEchoed.get());
        assertEquals(0, ShadowTunBuilder.device.getInputStream().available());
    }

    @Test
    public void stopDisconnectsTheTunnel() throws Exception {
        startVpn(true, APP);
        waitFor(() -> tunnel.sessionCount() == 1);

        service.stopVpn();

        waitFor(() -> tunnel.sessionCount() == 0);
        assertEquals(ApexService.State.DISCONNECTED, (int) states.get(states.size() - 1));
    }

    @Test
    public void refusedHandshakeShowsTheFailureNotification() throws Exception {
        startVpn(false, APP);
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        waitFor(() -> shadowOf(notifications).getNotification(3) != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notification_alert_message),
                shadowOf(shadowOf(notifications).getNotification(3)).getContentText().toString());
        assertEquals(0, tunnel.sessionCount());
    }

    /** A device app's TCP connection to the echo server: handshake, data both ways, close. */
    private void tcpExchange(int port) throws Exception {
        int server = tcpEcho.getLocalPort();
        long seq = 0xFFFFFFFCL; // the device's numbers wrap around during the exchange
        send(tcp(port, server, seq, 0, TCPHeader.SYN, ""));
        Packet synAck = receive(p -> p.isTcp() && p.tcpHeader.isSYN());
        assertTrue(synAck.tcpHeader.isACK());
        assertEquals(seq + 1, synAck.tcpHeader.acknowledgementNumber);
        long theirs = synAck.tcpHeader.sequenceNumber + 1;

        // the handshake's ACK carries the first data
        send(tcp(port, server, seq + 1, theirs, TCPHeader.ACK | TCPHeader.PSH, "hello"));
        long afterHello = (seq + 6) & 0xFFFFFFFFL;
        Packet echo = receive(p -> p.isTcp() && p.buffer.hasRemaining());
        assertEquals("hello", payload(echo));
        assertEquals(theirs, echo.tcpHeader.sequenceNumber);
        assertEquals(afterHello, echo.tcpHeader.acknowledgementNumber);

        // acknowledge the echo and close: the server's side closes too
        long theirsAfter = (theirs + 5) & 0xFFFFFFFFL;
        send(tcp(port, server, afterHello, theirsAfter, TCPHeader.ACK | TCPHeader.FIN, ""));
        Packet fin = receive(p -> p.isTcp() && p.tcpHeader.isFIN());
        assertEquals(theirsAfter, fin.tcpHeader.sequenceNumber);
        assertEquals((afterHello + 1) & 0xFFFFFFFFL, fin.tcpHeader.acknowledgementNumber);
        send(tcp(port, server, (afterHello + 1) & 0xFFFFFFFFL, (theirsAfter + 1) & 0xFFFFFFFFL, TCPHeader.ACK, ""));
    }

    // ---- device side ----

    private void send(byte[] packet) throws Exception {
        OutputStream out = ShadowTunBuilder.device.getOutputStream();
        out.write(packet);
        out.flush();
        Thread.sleep(50); // one packet per read of the interface
    }

    /** The next packet from the interface that matches, skipping others (e.g. pure ACKs). */
    private Packet receive(Predicate<Packet> wanted) throws Exception {
        DataInputStream in = new DataInputStream(ShadowTunBuilder.device.getInputStream());
        while (true) {
            byte[] head = new byte[4];
            in.readFully(head);
            byte[] packet = Arrays.copyOf(head, ((head[2] & 0xFF) << 8) | (head[3] & 0xFF));
            in.readFully(packet, 4, packet.length - 4);
            Packet p = new Packet(ByteBuffer.wrap(packet));
            if (wanted.test(p)) {
                return p;
            }
        }
    }

    private static String payload(Packet p) {
        return new String(Arrays.copyOfRange(p.buffer.array(), p.buffer.position(), p.buffer.limit()), StandardCharsets.UTF_8);
    }

    private static byte[] ip(int protocol, byte[] src, byte[] dst, ByteBuffer transport) {
        int length = 20 + transport.capacity();
        ByteBuffer b = ByteBuffer.allocate(length);
        b.put((byte) 0x45).put((byte) 0).putShort((short) length).putInt(0x4000);
        b.put((byte) 64).put((byte) protocol).putShort((short) 0).put(src).put(dst).put(transport.array());
        return b.array();
    }

    private static byte[] udp(byte[] src, byte[] dst, int sport, int dport, String payload) {
        byte[] data = payload.getBytes(StandardCharsets.UTF_8);
        ByteBuffer t = ByteBuffer.allocate(8 + data.length);
        t.putShort((short) sport).putShort((short) dport).putShort((short) (8 + data.length)).putShort((short) 0).put(data);
        return ip(17, src, dst, t);
    }

    private static byte[] tcp(int sport, int dport, long seq, long ack, int flags, String payload) {
        byte[] data = payload.getBytes(StandardCharsets.UTF_8);
        ByteBuffer t = ByteBuffer.allocate(20 + data.length);
        t.putShort((short) sport).putShort((short) dport).putInt((int) seq).putInt((int) ack);
        t.put((byte) 0x50).put((byte) flags).putShort((short) 65535).putInt(0).put(data);
        return ip(6, DEVICE, LOCAL, t);
    }

    /** A UDP port this process owns, as a device app would own its socket's port. */
    private int ownUdpPort() throws Exception {
        DatagramSocket s = new DatagramSocket();
        owners.add(s);
        return s.getLocalPort();
    }

    private int ownTcpPort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        owners.add(s);
        return s.getLocalPort();
    }

    private static int processUid() throws Exception {
        for (String line : Files.readAllLines(Paths.get("/proc/self/status"))) {
            if (line.startsWith("Uid:")) {
                return Integer.parseInt(line.split("\\s+")[1]);
            }
        }
        throw new IllegalStateException("no uid");
    }

    // ---- set-up helpers ----

    /** A live SSO token of the stand-in's user 1000001, signed in through its OAuth pages. */
    private String ssoToken() throws Exception {
        String base = stub.setting("accountsApiUrl");
        String redirect = URLEncoder.encode(stub.setting("ssoScheme"), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(base + "oauth2/authorize?response_type=code&client_id="
                + stub.setting("ssoKey") + "&redirect_uri=" + redirect + "&user=1000001").openConnection();
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        String code = location.substring(location.indexOf("code=") + 5);
        c = (HttpURLConnection) new URL(base + "oauth2/token").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                (stub.setting("ssoKey") + ":" + stub.setting("ssoSecret")).getBytes(StandardCharsets.UTF_8)));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("grant_type=authorization_code&code=" + code + "&redirect_uri=" + redirect)
                .getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("access_token").getAsString();
        }
    }

    private static <T> T answering(Class<T> type, String method, Object answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, m, args) -> m.getName().equals(method) ? answer
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null));
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** Waits up to 15 s, letting the service's handler run meanwhile. */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private interface Body {
        void run() throws Exception;
    }

    private static void daemon(Body body) {
        Thread t = new Thread(() -> {
            try {
                body.run();
            } catch (Exception e) {
                // closed at tear-down
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
