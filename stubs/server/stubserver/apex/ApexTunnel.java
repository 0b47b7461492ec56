/*
 * Stands in for the operator's Apex tunnel server: UDP on apexHost:sessionTimeout of
 * /build-config.properties (127.0.0.1:18091). Speaks the client's protocol: handshake 0x01 token
 * (answered 0x00 0x01 with the assigned address at bytes 61-64, or 0x00 0x02 code), data up
 * 0x03 token packet, data down as raw IPv4 packets, heartbeat 0x00 0x04, disconnect 0x04 token
 * address. Packets up come from the assigned address; this side forwards them itself (UDP sockets,
 * and a small user-space TCP end for TCP) and sends the answers down to the assigned address.
 */
package stubserver.apex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class ApexTunnel {

    /** Error code of a refused handshake and of data under an unknown token. */
    public static final byte REFUSED = 1;

    private final Predicate<String> tokenCheck;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private DatagramSocket socket;
    private Thread receiver;
    private Thread heartbeat;
    private int nextAddress = 2;
    private final java.util.concurrent.atomic.AtomicInteger forwarded = new java.util.concurrent.atomic.AtomicInteger();
    /** Milliseconds between heartbeats to every session. */
    public long heartbeatMillis = 5000;

    /** Accepts the tokens tokenCheck accepts, e.g. those the HTTP stand-in issued. */
    public ApexTunnel(Predicate<String> tokenCheck) {
        this.tokenCheck = tokenCheck;
    }

    /** Accepts the given tokens only. */
    public ApexTunnel(String... tokens) {
        Set<String> accepted = ConcurrentHashMap.newKeySet();
        accepted.addAll(Arrays.asList(tokens));
        this.tokenCheck = accepted::contains;
    }

    public synchronized void start() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = ApexTunnel.class.getResourceAsStream("/build-config.properties")) {
            if (in != null) {
                settings.load(in);
            }
        }
        String host = System.getProperty("buildconfig.apexHost", settings.getProperty("apexHost", "127.0.0.1"));
        int port = Integer.parseInt(System.getProperty("buildconfig.apexPort", settings.getProperty("apexPort", "18091")));
        socket = new DatagramSocket(null);
        socket.bind(new InetSocketAddress(host, port));
        receiver = new Thread(this::receive, "apex-tunnel");
        receiver.setDaemon(true);
        receiver.start();
        heartbeat = new Thread(this::heartbeat, "apex-heartbeat");
        heartbeat.setDaemon(true);
        heartbeat.start();
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            heartbeat.interrupt();
            for (Session s : sessions.values()) {
                s.close();
            }
            sessions.clear();
        }
    }

    /** Sessions open now (handshaken and not disconnected). */
    public int sessionCount() {
        return sessions.size();
    }

    /** Packets taken from clients and sent on (from their assigned address only). */
    public int packetsForwarded() {
        return forwarded.get();
    }

    /** Ends every session from this side: 0x00 0x02 code. */
    public void endSessions(byte code) {
        for (Session s : sessions.values()) {
            send(s.client, new byte[]{0, 2, code});
            s.close();
        }
        sessions.clear();
    }

    private void receive() {
        byte[] data = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(data, data.length);
            try {
                socket.receive(p);
                handle(p.getSocketAddress(), Arrays.copyOf(p.getData(), p.getLength()));
            } catch (IOException e) {
                // socket closed by stop(), or one bad datagram
            } catch (RuntimeException e) {
                System.err.println("apex tunnel: " + e);
            }
        }
    }

    private void heartbeat() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Thread.sleep(heartbeatMillis);
                for (Session s : sessions.values()) {
                    send(s.client, new byte[]{0, 4});
                }
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }

    private void handle(SocketAddress client, byte[] m) throws IOException {
        if (m.length == 0) {
            return;
        }
        if (m[0] == 1) {
            String token = new String(m, 1, m.length - 1, StandardCharsets.UTF_8);
            if (!tokenCheck.test(token)) {
                send(client, new byte[]{0, 2, REFUSED});
                return;
            }
            Session s = sessions.get(token);
            if (s == null) {
                s = new Session(token, client, new byte[]{100, 64, 0, (byte) nextAddress++});
                sessions.put(token, s);
            }
            s.client = client;
            byte[] reply = new byte[65];
            reply[1] = 1;
            System.arraycopy(s.address, 0, reply, 61, 4);
            send(client, reply);
            return;
        }
        Session s = sessionOf(m);
        if (s == null) {
            send(client, new byte[]{0, 2, REFUSED});
            return;
        }
        int at = 1 + s.token.length;
        if (m[0] == 3) {
            s.client = client;
            s.up(ByteBuffer.wrap(Arrays.copyOfRange(m, at, m.length)));
        } else if (m[0] == 4 && m.length >= at + 4 && Arrays.equals(Arrays.copyOfRange(m, at, at + 4), s.address)) {
            sessions.remove(s.tokenText);
            s.close();
        }
    }

    private Session sessionOf(byte[] m) {
        for (Session s : sessions.values()) {
            if (m.length > s.token.length
                    && Arrays.equals(Arrays.copyOfRange(m, 1, 1 + s.token.length), s.token)) {
                return s;
            }
        }
        return null;
    }

    private void send(SocketAddress client, byte[] m) {
        try {
            socket.send(new DatagramPacket(m, m.length, client));
        } catch (IOException e) {
            // client gone
        }
    }

    /** One client: its assigned address and the flows it opened, keyed "proto:dst:dport:sport". */
    private class Session {
        final String tokenText;
        final byte[] token;
        final byte[] address;
        volatile SocketAddress client;
        final Map<String, AutoCloseable> flows = new ConcurrentHashMap<>();

        Session(String token, SocketAddress client, byte[] address) {
            this.tokenText = token;
            this.token = token.getBytes(StandardCharsets.UTF_8);
            this.client = client;
            this.address = address;
        }

        void up(ByteBuffer p) throws IOException {
            int ihl = (p.get(0) & 0x0F) * 4;
            int total = Math.min(p.limit(), p.getShort(2) & 0xFFFF);
            int protocol = p.get(9) & 0xFF;
            byte[] src = new byte[4];
            byte[] dst = new byte[4];
            p.position(12);
            p.get(src).get(dst);
            if ((p.get(0) >> 4) != 4 || !Arrays.equals(src, address)) {
                return; // only IPv4 from the address this session was given
            }
            InetAddress target = InetAddress.getByAddress(dst);
            if (!target.isLoopbackAddress()) {
                return; // like the proxy: this machine only
            }
            forwarded.incrementAndGet();
            int sport = p.getShort(ihl) & 0xFFFF;
            int dport = p.getShort(ihl + 2) & 0xFFFF;
            if (protocol == 17) {
                byte[] payload = Arrays.copyOfRange(p.array(), ihl + 8, total);
                udp(target, sport, dport).send(new DatagramPacket(payload, payload.length, target, dport));
            } else if (protocol == 6) {
                String key = "tcp:" + target.getHostAddress() + ":" + dport + ":" + sport;
                TcpFlow flow = (TcpFlow) flows.get(key);
                int flags = p.get(ihl + 13);
                long seq = p.getInt(ihl + 4) & 0xFFFFFFFFL;
                int dataOffset = ((p.get(ihl + 12) & 0xF0) >> 4) * 4;
                byte[] payload = Arrays.copyOfRange(p.array(), ihl + dataOffset, total);
                if (flow == null) {
                    if ((flags & 0x02) != 0) {
                        flow = new TcpFlow(key, target, dport, sport, seq);
                        flows.put(key, flow);
                    } else if ((flags & 0x04) == 0) {
                        down(Packets.tcp(dst, address, dport, sport, 0, seq + payload.length + 1, 0x04, new byte[0]));
                    }
                } else {
                    flow.segment(flags, seq, payload);
                }
            }
        }

        private DatagramSocket udp(InetAddress target, int sport, int dport) throws IOException {
            String key = "udp:" + target.getHostAddress() + ":" + dport + ":" + sport;
            DatagramSocket flow = (DatagramSocket) flows.get(key);
            if (flow == null) {
                DatagramSocket s = new DatagramSocket();
                flows.put(key, s);
                Thread t = new Thread(() -> {
                    byte[] buf = new byte[1300];
                    while (!s.isClosed()) {
                        DatagramPacket r = new DatagramPacket(buf, buf.length);
                        try {
                            s.receive(r);
                            down(Packets.udp(r.getAddress().getAddress(), address, r.getPort(), sport,
                                    Arrays.copyOf(r.getData(), r.getLength())));
                        } catch (IOException e) {
                            return;
                        }
                    }
                }, "apex-udp-" + key);
                t.setDaemon(true);
                t.start();
                flow = s;
            }
            return flow;
        }

        void down(byte[] packet) {
            send(client, packet);
        }

        void close() {
            for (AutoCloseable c : flows.values()) {
                try {
                    c.close();
                } catch (Exception e) {
                    // already closed
                }
            }
            flows.clear();
        }

        /** The far end of one TCP connection: talks TCP with the client, plain sockets onward. */
        private class TcpFlow implements AutoCloseable {
            final String key;
            final byte[] remote;
            final int rport;
            final int cport;
            long sendSeq = random.nextInt(1 << 30);
            long sendAck;
            Socket socket;
            boolean closed;

            TcpFlow(String key, InetAddress target, int rport, int cport, long clientSeq) {
                this.key = key;
                this.remote = target.getAddress();
                this.rport = rport;
                this.cport = cport;
                this.sendAck = (clientSeq + 1) & 0xFFFFFFFFL;
                Thread t = new Thread(() -> run(target), "apex-tcp-" + key);
                t.setDaemon(true);
                t.start();
            }

            private void run(InetAddress target) {
                byte[] buf = new byte[1200];
                try {
                    socket = new Socket(target, rport);
                    reply(0x12, new byte[0]);
                    sendSeq++;
                    InputStream in = socket.getInputStream();
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        reply(0x18, Arrays.copyOf(buf, n));
                        sendSeq += n;
                    }
                    reply(0x11, new byte[0]);
                    sendSeq++;
                } catch (IOException e) {
                    if (!closed) {
                        reply(0x04, new byte[0]);
                        flows.remove(key);
                    }
                }
            }

            synchronized void reply(int flags, byte[] payload) {
                down(Packets.tcp(remote, address, rport, cport, sendSeq & 0xFFFFFFFFL, sendAck, flags, payload));
            }

            synchronized void segment(int flags, long seq, byte[] payload) throws IOException {
                if ((flags & 0x04) != 0) {
                    flows.remove(key);
                    close();
                    return;
                }
                if (socket == null || seq != sendAck) {
                    return; // not connected yet, or a resend: the client tries again
                }
                if (payload.length > 0) {
                    OutputStream out = socket.getOutputStream();
                    out.write(payload);
                    out.flush();
                    sendAck = (sendAck + payload.length) & 0xFFFFFFFFL;
                }
                if ((flags & 0x01) != 0) {
                    sendAck = (sendAck + 1) & 0xFFFFFFFFL;
                    socket.shutdownOutput();
                }
                if (payload.length > 0 || (flags & 0x01) != 0) {
                    reply(0x10, new byte[0]);
                }
            }

            @Override
            public void close() throws IOException {
                closed = true;
                if (socket != null) {
                    socket.close();
                }
            }
        }
    }

    /** IPv4 packets with UDP or TCP headers (no options) and their checksums. */
    static final class Packets {
        static byte[] udp(byte[] src, byte[] dst, int sport, int dport, byte[] payload) {
            ByteBuffer b = ip(src, dst, 17, 8 + payload.length);
            b.putShort((short) sport).putShort((short) dport).putShort((short) (8 + payload.length)).putShort((short) 0);
            b.put(payload);
            int sum = ~checksum(pseudo(src, dst, 17, 8 + payload.length), b.array(), 20, 8 + payload.length) & 0xFFFF;
            b.putShort(26, (short) (sum == 0 ? 0xFFFF : sum));
            return b.array();
        }

        static byte[] tcp(byte[] src, byte[] dst, int sport, int dport, long seq, long ack, int flags, byte[] payload) {
            ByteBuffer b = ip(src, dst, 6, 20 + payload.length);
            b.putShort((short) sport).putShort((short) dport).putInt((int) seq).putInt((int) ack);
            b.put((byte) 0x50).put((byte) flags).putShort((short) 0xFFFF).putShort((short) 0).putShort((short) 0);
            b.put(payload);
            b.putShort(36, (short) ~checksum(pseudo(src, dst, 6, 20 + payload.length), b.array(), 20, 20 + payload.length));
            return b.array();
        }

        private static ByteBuffer ip(byte[] src, byte[] dst, int protocol, int length) {
            ByteBuffer b = ByteBuffer.allocate(20 + length);
            b.put((byte) 0x45).put((byte) 0).putShort((short) (20 + length)).putInt(0x4000);
            b.put((byte) 64).put((byte) protocol).putShort((short) 0).put(src).put(dst);
            b.putShort(10, (short) ~checksum(0, b.array(), 0, 20));
            return b;
        }

        private static int pseudo(byte[] src, byte[] dst, int protocol, int length) {
            byte[] p = new byte[8];
            System.arraycopy(src, 0, p, 0, 4);
            System.arraycopy(dst, 0, p, 4, 4);
            return checksum(protocol + length, p, 0, 8);
        }

        static int checksum(int sum, byte[] data, int offset, int length) {
            for (int i = 0; i < length; i += 2) {
                int hi = data[offset + i] & 0xFF;
                int lo = i + 1 < length ? data[offset + i + 1] & 0xFF : 0;
                sum += (hi << 8) | lo;
            }
            while ((sum >> 16) != 0) {
                sum = (sum & 0xFFFF) + (sum >> 16);
            }
            return sum;
        }
    }
}
