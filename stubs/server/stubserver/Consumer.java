/*
 * Stands in for the app's consumer/enterprise web service (/api/auth, /api/consumer/*,
 * /api/enterprise/*, /api/rewards/*, /api/shop/*, /api/selfcare/*): consumer access tokens and the
 * signed calls built on them, profiles, partners, missions and points, the rewards shop, promos
 * and raffle entries, subscriptions. Every GET also answers HEAD with an ETag of its body.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.md5;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

class Consumer implements StubServer.Area {

    private static final String[] PROFILE_KEYS = {"sso_id", "first_name", "last_name", "username",
            "photo_url", "min", "email", "brand", "gender", "birthday", "address", "i"};
    private static final String[] EDITABLE_KEYS = {"first_name", "last_name", "gender", "birthday",
            "address", "email"};
    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm:ss";

    private final StubServer server;

    Consumer(StubServer server) {
        this.server = server;
    }

    @Override
    public StubServer.Resp handle(StubServer.Req r) {
        StubServer.State s = server.state;
        JsonObject seed = s.seed;
        StubServer.Resp denied;

        if (r.is("POST", "/api/auth/*")) {
            return authenticate(s, r, r.p(0));
        }
        // ---- profile: the SSO access token (a-t) names the user
        if (r.is("GET", "/api/consumer/profile")) {
            StubServer.Tok t = StubServer.State.live(s.ssoAccess, r.header("a-t"));
            return t == null ? fail(4014, "Invalid SSO token") : ok("profile", profile(s.user(t.user)));
        }
        if (r.is("PUT", "/api/consumer/profile/*")) {
            StubServer.Tok t = StubServer.State.live(s.ssoAccess, r.header("a-t"));
            if (t == null || !t.user.equals(r.p(0))) {
                return fail(4014, "Invalid SSO token");
            }
            if ((denied = signed(s, r, r.p(0))) != null) {
                return denied;
            }
            JsonObject body = r.json();
            JsonObject user = s.user(r.p(0));
            for (String key : EDITABLE_KEYS) {
                if (body.has(key)) {
                    user.add(key, body.get(key));
                }
            }
            return ok("profile", profile(user));
        }
        if (r.is("POST", "/api/consumer/*/interests")) {
            if ((denied = signed(s, r, r.p(0))) != null) {
                return denied;
            }
            s.user(r.p(0)).add("i", arr(r.json(), "i"));
            return ok("i", s.user(r.p(0)).get("i"));
        }
        if (r.is("POST", "/api/consumer/*/apps")) {
            if ((denied = signed(s, r, r.p(0))) != null) {
                return denied;
            }
            s.user(r.p(0)).add("installed_apps", arr(r.json(), "apps"));
            return StubServer.Resp.json(200, ok());
        }
        // ---- articles (also served on the updater's base URL), banners
        if (r.is("GET", "/api/consumer/articles")) {
            JsonArray list = new JsonArray();
            for (JsonElement a : arr(seed, "articles")) {
                JsonObject copy = a.getAsJsonObject().deepCopy();
                copy.remove("body");
                list.add(copy);
            }
            return ok("articles", list);
        }
        if (r.is("GET", "/api/consumer/articles/*")) {
            JsonObject a = find(arr(seed, "articles"), "id", r.p(0));
            return a == null ? fail(4044, "No such article") : ok("article", a);
        }
        if (r.is("GET", "/api/consumer/banners")) {
            return ok("banners", arr(seed, "banners"));
        }
        // ---- free access: domains, apps, partners
        if (r.is("GET", "/api/enterprise/domains")) {
            return ok("domains", seed.get("domains"));
        }
        if (r.is("GET", "/api/enterprise/apps")) {
            return ok("apps", seed.get("apps"));
        }
        if (r.is("GET", "/api/enterprise/partners")) {
            JsonArray list = new JsonArray();
            for (JsonElement p : arr(seed, "partners")) {
                JsonObject copy = p.getAsJsonObject().deepCopy();
                copy.remove("detail");
                list.add(copy);
            }
            return ok("partners", list);
        }
        if (r.is("GET", "/api/enterprise/partners/*")) {
            JsonObject p = find(arr(seed, "partners"), "id", r.p(0));
            return p == null ? fail(4044, "No such partner") : ok("company", p.get("detail"));
        }
        // ---- missions and points
        if (r.is("GET", "/api/rewards/events")) {
            JsonObject user = s.user(r.header("sso-id"));
            JsonArray list = new JsonArray();
            for (JsonElement m : arr(seed, "missions")) {
                boolean done = user != null && find(arr(user, "done"), "mission", key(m.getAsJsonObject())) != null;
                if (!done && (r.query.get("limit") == null || list.size() < Integer.parseInt(r.query.get("limit")))) {
                    list.add(m);
                }
            }
            return ok("missions", list);
        }
        if (r.is("GET", "/api/rewards/*/events/done")) {
            if ((denied = signed(s, r, r.p(0))) != null) {
                return denied;
            }
            JsonArray done = arr(s.user(r.p(0)), "done");
            return done.size() == 0 ? fail(4045, "No accomplished missions") : ok("missions", done);
        }
        if (r.is("GET", "/api/rewards/*/points")) {
            if ((denied = signed(s, r, r.p(0))) != null) {
                return denied;
            }
            JsonObject user = s.user(r.p(0));
            JsonObject o = ok();
            o.addProperty("points", num(user, "points"));
            o.addProperty("updated_at", str(user, "points_updated_at"));
            return StubServer.Resp.json(200, o);
        }
        if (r.is("POST", "/api/rewards/*/events")) {
            if ((denied = signed(s, r, r.p(0))) != null) {
                return denied;
            }
            return claim(s, s.user(r.p(0)), r.json());
        }
        // ---- shop
        if (r.is("GET", "/api/rewards/list")) {
            JsonArray list = arr(seed, "rewards");
            return list.size() == 0 ? fail(4042, "No rewards") : ok("rewards", list);
        }
        if (r.is("GET", "/api/shop/*")) {
            if ((denied = signed(s, r, r.p(0))) != null) {
                return denied;
            }
            JsonArray items = arr(s.user(r.p(0)), "purchases");
            return items.size() == 0 ? fail(4045, "No purchases") : ok("items", items);
        }
        if (r.is("POST", "/api/rewards/*/redemption")) {
            if ((denied = signed(s, r, r.p(0))) != null) {
                return denied;
            }
            return redeem(s, s.user(r.p(0)), r.json());
        }
        // ---- subscription
        if (r.is("GET", "/api/selfcare/*/packages")) {
            if ((denied = signed(s, r, r.p(0))) != null) {
                return denied;
            }
            JsonObject user = s.user(r.p(0));
            if (!arr(seed, "subscription_brands").contains(user.get("brand"))) {
                return fail(4031, "Brand not supported");
            }
            JsonObject o = ok();
            o.add("airtime", user.get("airtime"));
            o.add("packages", arr(user, "packages"));
            o.add("req_time", user.get("packages_updated_at"));
            return StubServer.Resp.json(200, o);
        }
        // ---- promos
        if (r.is("GET", "/api/consumer/promos")) {
            return seed.has("promo") ? ok("promo", seed.get("promo")) : fail(4044, "No promo");
        }
        if (r.path.startsWith("/api/consumer/promos/")) {
            return promo(s, r);
        }
        // callbackUrl and paymayaConnectUrl: plain pages (the account-link page links back)
        if (r.method.equals("GET") && (r.path.startsWith("/callback") || r.path.startsWith("/paymaya/"))) {
            String back = r.query.get("redirect_uri");
            StubServer.Resp page = StubServer.Resp.text(200, "<html><body>" + r.path
                    + (back == null ? "" : " <a href=\"" + back.replace("\"", "&quot;") + "\">Continue</a>") + "</body></html>");
            page.type = "text/html; charset=utf-8";
            return page;
        }
        return null;
    }

    /** POST /api/auth/{ssoId}: checks the app's credentials and issues a consumer access token. */
    private StubServer.Resp authenticate(StubServer.State s, StubServer.Req r, String ssoId) {
        JsonObject body = r.json();
        String expected = md5(md5(server.setting("enterpriseSecret") + ":" + r.header("req-time") + ":"
                + server.setting("enterpriseToken") + ":" + ssoId));
        if (!server.setting("enterpriseKey").equals(str(body, "client_id")) || !expected.equalsIgnoreCase(str(body, "api_key"))) {
            return fail(4010, "Invalid client credentials");
        }
        if (s.user(ssoId) == null) {
            return fail(4004, "Unknown user");
        }
        JsonObject o = ok();
        o.addProperty("access_token", s.issue(s.consumerTokens, ssoId, s.ttl("consumer_token_ttl")).value);
        return StubServer.Resp.json(200, o);
    }

    /**
     * Checks a signed call: Authorization = md5(md5(token:req-time:EnterpriseToken:ssoId)) for a
     * consumer token issued to ssoId. Null when it holds, else the FAILURE 4011 the app re-auths on.
     */
    private StubServer.Resp signed(StubServer.State s, StubServer.Req r, String ssoId) {
        if (!server.setting("enterpriseKey").equals(r.header("client-id"))) {
            return fail(4010, "Invalid client id");
        }
        String auth = r.header("Authorization");
        for (StubServer.Tok t : s.consumerTokens.values()) {
            if (t.user.equals(ssoId) && md5(md5(t.value + ":" + r.header("req-time") + ":"
                    + server.setting("enterpriseToken") + ":" + ssoId)).equalsIgnoreCase(auth)) {
                return t.live() && s.user(ssoId) != null ? null : fail(4011, "Access token expired");
            }
        }
        return fail(4011, "Invalid access token");
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject p = new JsonObject();
        for (String key : PROFILE_KEYS) {
            if (user.has(key)) {
                p.add(key, user.get(key));
            }
        }
        // A user without a photo gets an empty photo URL (the drawer reads it as a string).
        if (!p.has("photo_url") || p.get("photo_url").isJsonNull()) {
            p.addProperty("photo_url", "");
        }
        return p;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** What tells one mission from another: its event and where it is done. */
    private static String key(JsonObject mission) {
        return str(mission, "event") + "|" + str(mission, "source") + "|" + str(mission, "source_app");
    }

    private static void addPoints(JsonObject user, int delta) {
        user.addProperty("points", num(user, "points") + delta);
        user.addProperty("points_updated_at", now(DATE + " " + TIME));
    }

    /**
     * POST /api/rewards/{ssoId}/events: the mission with that event and source earns its points
     * once (rewards 1); a mission done before gives rewards 2; no such mission is FAILURE 4005.
     * A mission whose "starts" date (yyyy-MM-dd) is still to come gives rewards 3 (claim again
     * later); one whose "ends" date has passed gives rewards 0 (the reward is no longer valid).
     */
    private StubServer.Resp claim(StubServer.State s, JsonObject user, JsonObject body) {
        String event = str(body, "event");
        JsonObject source = body.has("source") && body.get("source").isJsonObject() ? body.getAsJsonObject("source") : new JsonObject();
        JsonObject mission = null;
        for (JsonElement e : arr(s.seed, "missions")) {
            JsonObject m = e.getAsJsonObject();
            String site = str(m, "source");
            String app = str(m, "source_app");
            boolean anywhere = (site == null || site.isEmpty()) && (app == null || app.isEmpty());
            boolean here = false;
            for (Map.Entry<String, JsonElement> v : source.entrySet()) {
                String value = v.getValue().isJsonNull() ? null : v.getValue().getAsString();
                here |= value != null && (value.equals(site) || value.equals(app));
            }
            if (event != null && event.equals(str(m, "event")) && (anywhere || here)) {
                mission = m;
                break;
            }
        }
        if (mission == null) {
            return fail(4005, "No mission for this event");
        }
        JsonObject reply = ok();
        String today = now(DATE);
        if (str(mission, "starts") != null && str(mission, "starts").compareTo(today) > 0) {
            reply.addProperty("rewards", 3);
            return StubServer.Resp.json(200, reply);
        }
        if (str(mission, "ends") != null && str(mission, "ends").compareTo(today) < 0) {
            reply.addProperty("rewards", 0);
            return StubServer.Resp.json(200, reply);
        }
        if (find(arr(user, "done"), "mission", key(mission)) != null) {
            reply.addProperty("rewards", 2);
            return StubServer.Resp.json(200, reply);
        }
        JsonObject done = new JsonObject();
        done.addProperty("mission", key(mission));
        for (String k : new String[]{"company", "icon", "action", "event", "description"}) {
            done.add(k, mission.get(k));
        }
        done.addProperty("reward", String.valueOf(num(mission, "points")));
        done.addProperty("txn_date", now(DATE + " " + TIME));
        done.addProperty("status", "SUCCESS");
        arr(user, "done").add(done);
        addPoints(user, num(mission, "points"));
        reply.addProperty("rewards", 1);
        return StubServer.Resp.json(200, reply);
    }

    /**
     * POST /api/rewards/{ssoId}/redemption: takes the item's points, counts its stock down and
     * records the purchase. A request_id seen before gets its first answer again.
     */
    private StubServer.Resp redeem(StubServer.State s, JsonObject user, JsonObject body) {
        String requestId = str(body, "request_id");
        JsonObject earlier = find(arr(user, "purchases"), "request_id", requestId);
        JsonObject item = null;
        String category = null;
        for (JsonElement c : arr(s.seed, "rewards")) {
            JsonObject found = find(arr(c.getAsJsonObject(), "items"), "code", str(body, "reward_code"));
            if (found != null) {
                item = found;
                category = str(c.getAsJsonObject(), "category");
            }
        }
        if (earlier == null) {
            if (item == null) {
                return fail(4009, "No such reward");
            }
            String brand = str(item, "brand");
            if (arr(s.seed, "telco_brands").contains(item.get("brand")) && !brand.equalsIgnoreCase(str(user, "brand"))) {
                return fail(4007, "This reward is for " + brand + " subscribers only");
            }
            if (num(item, "oos") == 1) {
                return fail(4243, "Out of stock");
            }
            if (num(user, "points") < num(item, "points")) {
                return fail(4242, "Not enough points");
            }
            addPoints(user, -num(item, "points"));
            if (item.has("stock")) {
                item.addProperty("stock", num(item, "stock") - 1);
                item.addProperty("oos", num(item, "stock") <= 0 ? 1 : 0);
            }
            earlier = new JsonObject();
            earlier.addProperty("request_id", requestId);
            earlier.add("name", item.get("name"));
            earlier.add("amount", item.get("points"));
            earlier.add("description", item.get("desc"));
            earlier.addProperty("payment", "POINTS");
            earlier.add("icon", item.get("icon"));
            earlier.add("brand", item.get("brand"));
            earlier.addProperty("category", category);
            earlier.addProperty("recredit", 0);
            earlier.addProperty("provider_ref_no", md5(requestId + str(user, "sso_id")).substring(0, 12).toUpperCase());
            earlier.addProperty("txn_date", now(DATE));
            earlier.addProperty("txn_time", now(TIME));
            earlier.addProperty("status", "SUCCESS");
            earlier.addProperty("mb", num(item, "mb"));
            arr(user, "purchases").add(earlier);
        }
        JsonObject reply = ok();
        reply.add("mb", earlier.get("mb"));
        reply.addProperty("request_id", requestId);
        return StubServer.Resp.json(200, reply);
    }

    /** /api/consumer/promos/{promo}/users/{ssoId}/registration and .../entries. */
    private StubServer.Resp promo(StubServer.State s, StubServer.Req r) {
        boolean registration = r.is("GET", "/api/consumer/promos/*/users/*/registration")
                || r.is("POST", "/api/consumer/promos/*/users/*/registration");
        boolean entries = !registration && (r.is("GET", "/api/consumer/promos/*/users/*/entries")
                || r.is("POST", "/api/consumer/promos/*/users/*/entries"));
        if (!registration && !entries) {
            return null;
        }
        StubServer.Resp denied = signed(s, r, r.p(1));
        if (denied != null) {
            return denied;
        }
        JsonObject promo = s.seed.getAsJsonObject("promo");
        if (promo == null || !r.p(0).equals(str(promo, "c"))) {
            return fail(4044, "No such promo");
        }
        JsonObject user = s.user(r.p(1));
        JsonObject mine = user.has("promo_" + r.p(0)) ? user.getAsJsonObject("promo_" + r.p(0)) : new JsonObject();
        user.add("promo_" + r.p(0), mine);
        if (registration && r.method.equals("GET")) {
            return mine.has("details") ? ok("details", mine.get("details")) : fail(4046, "Not registered");
        }
        JsonObject reply = ok();
        if (registration) {
            // a first registration is CREATED, a later one UPDATED
            reply.addProperty("result", mine.has("details") ? "UPDATED" : "CREATED");
            mine.add("details", r.json());
            reply.addProperty("entries", num(mine, "total_entries"));
            return StubServer.Resp.json(200, reply);
        }
        int earned = 0;
        if (r.method.equals("POST")) {
            JsonObject body = r.json();
            JsonObject source = body.has("source") && body.get("source").isJsonObject() ? body.getAsJsonObject("source") : new JsonObject();
            String matched = null;
            for (JsonElement e : arr(promo, "e")) {
                JsonObject tag = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> v : source.entrySet()) {
                    boolean keyOk = str(tag, "c") == null || str(tag, "c").equals(v.getKey());
                    boolean sourceOk = arr(tag, "s").size() == 0 || arr(tag, "s").contains(v.getValue());
                    if (String.valueOf(str(body, "event")).equals(str(tag, "t")) && keyOk && sourceOk) {
                        matched = str(body, "event") + "|" + v.getValue();
                    }
                }
            }
            if (matched == null || arr(mine, "claimed").contains(new JsonPrimitive(matched))) {
                return fail(4048, matched == null ? "Event is not part of the promo" : "Entry already counted");
            }
            arr(mine, "claimed").add(matched);
            earned = 1;
            mine.addProperty("total_entries", num(mine, "total_entries") + earned);
            mine.addProperty("last_update", now(DATE + " " + TIME));
        }
        reply.addProperty("raffle_entry", earned);
        reply.addProperty("total_entries", num(mine, "total_entries"));
        reply.add("last_update", mine.get("last_update"));
        return StubServer.Resp.json(200, reply);
    }
}
