// Stand-in for the outside HTTPS hosts the bundled libraries name by fixed URLs: the Glimpse
// collector (collector.example), the selvarex analytics collector (applog.analytics.example) and
// the addisplay ad server and its image CDN (ads.adplatform.example, assets.adplatform.example),
// and the app's updater package hosts (updater-dl.example, updater-proxy.example).
// One HTTPS server on 127.0.0.1:443 with a self-signed certificate for those names; a run reaches
// it with -Djdk.net.hosts.file=stubs/server/stubserver/collect/hosts and
// -Djavax.net.ssl.trustStore=stubs/server/stubserver/collect/collect-trust.jks (password changeit).
// Both stores were made with the JDK's keytool, in this folder:
//   keytool -genkeypair -alias collect -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=collect stand-in, O=stubserver"
//     -ext "SAN=dns:collector.example,dns:applog.analytics.example,dns:ads.adplatform.example,dns:assets.adplatform.example,dns:updater-dl.example,dns:updater-proxy.example"
//     -keystore collect-server.p12 -storetype PKCS12 -storepass changeit
//   keytool -exportcert -alias collect -keystore collect-server.p12 -storepass changeit
//     | keytool -importcert -noprompt -alias collect -keystore collect-trust.jks -storetype JKS -storepass changeit
package stubserver.collect;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CollectServer {
    public static final int PORT = 443;
    private static final char[] PASSWORD = "changeit".toCharArray();

    /** One request as it arrived, with the status it was answered with. */
    public static final class Request {
        public final String host;
        public final String method;
        public final String path;
        public final String query;
        public final String authorization;
        public final String body;
        public final int status;

        Request(String host, String method, String path, String query, String authorization, String body, int status) {
            this.host = host;
            this.method = method;
            this.path = path;
            this.query = query;
            this.authorization = authorization;
            this.body = body;
            this.status = status;
        }
    }

    /** What a host answers: a status and a body. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, String json) {
            return new Reply(status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final List<Request> received = new CopyOnWriteArrayList<>();
    private static HttpsServer server;
    private static ExecutorService executor;

    private CollectServer() {
    }

    /** Starts listening on 127.0.0.1:443; does nothing when already started. Clears what was received. */
    public static synchronized void start() throws Exception {
        received.clear();
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile())) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        // The first TLS provider, as on the client side: under Robolectric that can be Conscrypt, and
        // mixing it with the JDK's own TLS engine fails.
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", CollectServer::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "collect-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        https.setExecutor(executor);
        https.start();
        server = https;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Every request received since start(), for the given host, in arrival order. */
    public static List<Request> received(String host) {
        List<Request> result = new ArrayList<>();
        for (Request request : received) {
            if (request.host.equals(host)) {
                result.add(request);
            }
        }
        return result;
    }

    private static File keyStoreFile() {
        String path = System.getProperty("stubserver.collect.keystore", "stubs/server/stubserver/collect/collect-server.p12");
        File file = new File(path);
        return file.isAbsolute() ? file : new File(System.getProperty("user.dir"), path);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);

            Reply reply;
            switch (host) {
                case "collector.example":
                    reply = GlimpseCollector.handle(method, path, body);
                    break;
                case "applog.analytics.example":
                    reply = AppLogCollector.handle(method, path, body);
                    break;
                case "ads.adplatform.example":
                    reply = AdServer.handle(method, path, query, body);
                    break;
                case "assets.adplatform.example":
                    reply = AdServer.handleAsset(method, path);
                    break;
                case "updater-dl.example":
                case "updater-proxy.example":
                    reply = UpdaterPackages.handle(method, path);
                    break;
                default:
                    reply = Reply.json(404, "{\"error\":\"unknown host\"}");
            }
            received.add(new Request(host, method, path, query,
                    exchange.getRequestHeaders().getFirst("Authorization"), body, reply.status));

            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }
}
