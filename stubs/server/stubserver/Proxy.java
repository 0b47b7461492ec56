/*
 * Stands in for the app's HTTP proxy (ProxyUtility and the referral API point at
 * proxyHost:proxyPort): absolute-URI requests and CONNECT tunnels, forwarded only to hosts that
 * resolve to this machine (a loopback address; the tests resolve the libraries' fixed hosts through
 * -Djdk.net.hosts.file).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

class Proxy {

    private final ServerSocket socket;

    Proxy(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread t = new Thread(() -> serve(client), "stub-proxy-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "stub-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** One request per connection: the upstream answer ends with the upstream's close. */
    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            String requestLine = line(in);
            String[] parts = requestLine.split(" ");
            if (parts.length != 3) {
                return;
            }
            StringBuilder headers = new StringBuilder();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                String name = h.substring(0, Math.max(0, h.indexOf(':'))).trim().toLowerCase();
                if (!name.startsWith("proxy-") && !name.equals("connection")) {
                    headers.append(h).append("\r\n");
                }
            }
            boolean connect = parts[0].equals("CONNECT");
            URI target = URI.create(connect ? "//" + parts[1] : parts[1]);
            InetAddress address = loopback(target.getHost());
            if (address == null) {
                out.write(("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                return;
            }
            int port = target.getPort() > 0 ? target.getPort() : 80;
            try (Socket upstream = new Socket(address, port)) {
                if (connect) {
                    out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } else {
                    String path = target.getRawPath() == null || target.getRawPath().isEmpty() ? "/" : target.getRawPath();
                    String head = parts[0] + " " + path + (target.getRawQuery() != null ? "?" + target.getRawQuery() : "")
                            + " " + parts[2] + "\r\n" + headers + "Connection: close\r\n\r\n";
                    upstream.getOutputStream().write(head.getBytes(StandardCharsets.ISO_8859_1));
                }
                Thread up = new Thread(() -> pipe(in, upstream), "stub-proxy-up");
                up.setDaemon(true);
                up.start();
                InputStream back = upstream.getInputStream();
                if (!connect) {
                    // one request per connection: the client must not reuse it
                    StringBuilder head = new StringBuilder(line(back)).append("\r\n");
                    for (String h = line(back); !h.isEmpty(); h = line(back)) {
                        if (!h.toLowerCase().startsWith("connection:")) {
                            head.append(h).append("\r\n");
                        }
                    }
                    out.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                }
                back.transferTo(out);
            }
        } catch (IOException e) {
            // the client or the target went away
        }
    }

    /** The loopback address host resolves to, or null for a host elsewhere or unknown. */
    private static InetAddress loopback(String host) {
        try {
            InetAddress address = host == null ? null : InetAddress.getByName(host);
            return address != null && address.isLoopbackAddress() ? address : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch = in.read(); ch != -1 && ch != '\n'; ch = in.read()) {
            if (ch != '\r') {
                b.write(ch);
            }
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }
}
