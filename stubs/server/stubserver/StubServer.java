/*
 * Stands in for the app's servers (consumer/enterprise API, accounts, consent, referral, updater,
 * assets, media bucket, Apex auth and the app's HTTP proxy) on 127.0.0.1, at the ports that
 * /build-config.properties names. State lives in memory, seeded from stubs/server/seed-data.json
 * (or the file named by -Dstubserver.data or the first argument).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    /** One area of the servers: answers the requests of the ports it is mounted on. */
    interface Area {
        Resp handle(Req r) throws Exception;
    }

    final Properties settings = new Properties();
    final String dataFile;
    final List<HttpServer> servers = new ArrayList<>();
    Proxy proxy;
    /** The whole in-memory state; replaced by reset(). Requests run one at a time on it. */
    volatile State state;

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? args[0] : null);
        stubserver.collect.CollectServer.start();
        new stubserver.apex.ApexTunnel(s::isApexToken).start();
        System.out.println("stub servers up (data " + s.dataFile + "); Ctrl-C stops them");
    }

    public static StubServer start() throws IOException {
        return start(null);
    }

    public static StubServer start(String dataFile) throws IOException {
        StubServer s = new StubServer(dataFile);
        Consumer consumer = new Consumer(s);
        Accounts accounts = new Accounts(s);
        Content content = new Content(s);
        Referral referral = new Referral(s);
        s.serve("enterpriseWsUrl", consumer);
        s.serve("accountsApiUrl", accounts);
        s.serve("apexUrl", accounts);
        s.serve("consentUrl", content);
        s.serve("assetsUrl", content);
        s.serve("mediaBucketUrl", content);
        // the articles API hangs off the updater's base URL (ArticleApi)
        s.serve("updaterUrl", r -> r.path.startsWith("/api/") ? consumer.handle(r) : content.handle(r));
        s.serve("hatchUrl", referral);
        s.serve("authUrl", referral);
        s.proxy = new Proxy(Integer.parseInt(s.setting("proxyPort")));
        return s;
    }

    StubServer(String dataFile) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/build-config.properties")) {
            if (in == null) {
                throw new IOException("/build-config.properties is not on the class path");
            }
            settings.load(in);
        }
        this.dataFile = dataFile != null ? dataFile
                : System.getProperty("stubserver.data", "stubs/server/seed-data.json");
        reset();
    }

    /** Drops every change and token: the state is read again from the data file. */
    public void reset() throws IOException {
        String text = new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8);
        state = new State(new JsonParser().parse(text).getAsJsonObject());
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        if (proxy != null) {
            proxy.close();
        }
    }

    /** Whether token is a live Apex token issued by apexv2/auth (the tunnel stand-in asks this). */
    public synchronized boolean isApexToken(String token) {
        return State.live(state.apexTokens, token) != null;
    }

    /** What user ssoId's record holds under key now, as JSON (what a client stored there), or null. */
    public synchronized String userData(String ssoId, String key) {
        JsonObject user = state.user(ssoId);
        return user == null || !user.has(key) ? null : GSON.toJson(user.get(key));
    }

    /** The value BuildConfigUtil reads for key: a system property "buildconfig.key", else the file. */
    public String setting(String key) {
        return System.getProperty("buildconfig." + key, settings.getProperty(key));
    }

    private void serve(String urlKey, Area area) throws IOException {
        URI uri = URI.create(setting(urlKey));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", exchange -> exchange(area, exchange));
        server.start();
        servers.add(server);
    }

    private void exchange(Area area, HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                resp = area.handle(r);
            }
            if (resp == null) {
                resp = Resp.text(404, "Not found: " + r.method + " " + r.path);
            }
            if (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")) {
                if (resp.code == 200 && resp.etag) {
                    resp.headers.put("ETag", "\"" + md5(new String(resp.body, StandardCharsets.UTF_8)) + "\"");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.text(500, "Stub server error: " + e);
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", resp.type);
        for (Map.Entry<String, String> e : resp.headers.entrySet()) {
            h.set(e.getKey(), e.getValue());
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(resp.code, -1);
        } else {
            ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }

    // ---------------------------------------------------------------- helpers shared by the areas

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** "Basic b64(key:secret)" for the two settings keys. */
    String basic(String keyKey, String secretKey) {
        return "Basic " + Base64.getEncoder().encodeToString(
                (setting(keyKey) + ":" + setting(secretKey)).getBytes(StandardCharsets.UTF_8));
    }

    /** The consumer API envelope of a success; the callers add their details keys. */
    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("err_code", 0);
        o.addProperty("err_text", "");
        return o;
    }

    static Resp ok(String key, JsonElement details) {
        JsonObject o = ok();
        o.add(key, details);
        return Resp.json(200, o);
    }

    /** The FAILURE envelope, sent with HTTP 200 as the callers expect it. */
    static Resp fail(int code, String text) {
        return Resp.json(200, failure(code, text)).noEtag();
    }

    static JsonObject failure(int code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "FAILURE");
        o.addProperty("err_code", code);
        o.addProperty("err_text", text);
        return o;
    }

    // ---------------------------------------------------------------- request, response, state

    static final class Req {
        final String method;
        final String path;
        final Headers headers;
        final Map<String, String> query = new HashMap<>();
        final String body;
        final List<String> params = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().equals("HEAD") ? "GET" : ex.getRequestMethod();
            // base URLs end with "/" and some callers add another: "//oauth2/authorize"
            // (read from the raw target: java.net.URI takes "//oauth2" for a host name)
            String target = ex.getRequestURI().toString().replaceFirst("^[a-z]+://[^/]*", "");
            int q = target.indexOf('?');
            path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
            headers = ex.getRequestHeaders();
            parseForm(q < 0 ? null : target.substring(q + 1), query);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            body = out.toString(StandardCharsets.UTF_8);
        }

        static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /**
         * True when method and path match; "*" matches one path segment, whose decoded value
         * goes to params (p(0), p(1) ...).
         */
        boolean is(String m, String pattern) {
            if (!method.equals(m)) {
                return false;
            }
            String[] want = pattern.split("/");
            String[] got = path.split("/");
            if (want.length != got.length) {
                return false;
            }
            params.clear();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*")) {
                    params.add(URLDecoder.decode(got[i], StandardCharsets.UTF_8));
                } else if (!want[i].equals(got[i])) {
                    return false;
                }
            }
            return true;
        }

        String p(int i) {
            return params.get(i);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String bearer() {
            String a = header("Authorization");
            return a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : null;
        }

        JsonObject json() {
            JsonElement e = body.isEmpty() ? null : new JsonParser().parse(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    static final class Resp {
        int code;
        byte[] body;
        String type;
        boolean etag = true;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Resp json(int code, JsonElement body) {
            Resp r = new Resp();
            r.code = code;
            r.body = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            r.type = "application/json; charset=utf-8";
            return r;
        }

        Resp noEtag() {
            etag = false;
            return this;
        }

        static Resp text(int code, String text) {
            Resp r = new Resp();
            r.code = code;
            r.body = text.getBytes(StandardCharsets.UTF_8);
            r.type = "text/plain; charset=utf-8";
            r.etag = false;
            return r;
        }
    }

    /** A token this server issued: whose it is and until when it holds. */
    static final class Tok {
        final String value;
        final String user;
        final long expires;

        Tok(String value, String user, long ttlSeconds) {
            this.value = value;
            this.user = user;
            this.expires = System.currentTimeMillis() + ttlSeconds * 1000;
        }

        boolean live() {
            return System.currentTimeMillis() < expires;
        }
    }

    /** Seed data plus everything clients changed since, and the tokens issued. */
    static final class State {
        final JsonObject seed;
        final Map<String, JsonObject> users = new LinkedHashMap<>();
        final Map<String, Tok> authCodes = new HashMap<>();
        final Map<String, Tok> ssoAccess = new HashMap<>();
        final Map<String, Tok> ssoRefresh = new HashMap<>();
        final Map<String, Tok> consumerTokens = new HashMap<>();
        final Map<String, Tok> apexTokens = new HashMap<>();
        final Map<String, Tok> mgmAccess = new HashMap<>();
        final Map<String, Tok> mgmRefresh = new HashMap<>();
        final Map<String, Tok> requestTokens = new HashMap<>();
        final Map<String, byte[]> pictures = new HashMap<>();
        final Map<String, JsonObject> consents = new HashMap<>();

        State(JsonObject seed) {
            this.seed = seed;
            for (JsonElement u : arr(seed, "users")) {
                users.put(str(u.getAsJsonObject(), "sso_id"), u.getAsJsonObject());
            }
            for (JsonElement c : arr(seed, "consents")) {
                consents.put(str(c.getAsJsonObject(), "uid"), c.getAsJsonObject());
            }
        }

        long ttl(String key) {
            return seed.has(key) ? seed.get(key).getAsLong() : 3600;
        }

        Tok issue(Map<String, Tok> into, String user, long ttlSeconds) {
            Tok t = new Tok(newToken(), user, ttlSeconds);
            into.put(t.value, t);
            return t;
        }

        /** The live token of that value, or null. */
        static Tok live(Map<String, Tok> in, String value) {
            Tok t = value == null ? null : in.get(value);
            return t != null && t.live() ? t : null;
        }

        JsonObject user(String ssoId) {
            return ssoId == null ? null : users.get(ssoId);
        }
    }
}
