/*
 * Stands in for the app's referral ("hatch") API and its OAuth server: client-credentials bearer
 * tokens (/oauth2/token), request tokens (/api/token), the active campaign, referral codes, their
 * use and the referral history. The sso-id header is AES-CBC(HatchKey) with the IV in front.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

class Referral implements StubServer.Area {

    private final StubServer server;

    Referral(StubServer server) {
        this.server = server;
    }

    @Override
    public StubServer.Resp handle(StubServer.Req r) throws Exception {
        StubServer.State s = server.state;
        if (r.is("POST", "/oauth2/token")) {
            if (!server.basic("authKey", "authSecret").equals(r.header("Authorization"))) {
                return oauthError(401, "invalid_client");
            }
            JsonObject body = r.json();
            String user = "client";
            if ("refresh_token".equals(str(body, "grant_type"))) {
                StubServer.Tok old = s.mgmRefresh.remove(str(body, "refresh_token"));
                if (old == null || !old.live()) {
                    return oauthError(400, "invalid_grant");
                }
            } else if (!"client_credentials".equals(str(body, "grant_type"))) {
                return oauthError(400, "unsupported_grant_type");
            }
            long ttl = s.ttl("referral_token_ttl");
            JsonObject o = new JsonObject();
            o.addProperty("access_token", s.issue(s.mgmAccess, user, ttl).value);
            o.addProperty("refresh_token", s.issue(s.mgmRefresh, user, s.ttl("refresh_token_ttl")).value);
            o.addProperty("token_type", "Bearer");
            o.addProperty("expires_in", ttl);
            return StubServer.Resp.json(200, o);
        }
        if (!r.path.startsWith("/api/")) {
            return null;
        }
        if (StubServer.State.live(s.mgmAccess, r.bearer()) == null) {
            return StubServer.Resp.json(401, StubServer.failure(401, "Invalid bearer token")).noEtag();
        }
        JsonObject user = s.user(decrypt(r.header("sso-id")));
        if (r.is("GET", "/api/token")) {
            if (user == null) {
                return fail(4001, "Unknown user", null);
            }
            JsonObject o = ok();
            o.addProperty("request_token", s.issue(s.requestTokens, str(user, "sso_id"), 300).value);
            return StubServer.Resp.json(200, o);
        }
        JsonObject campaign = s.seed.getAsJsonObject("campaign");
        if (r.is("GET", "/api/campaigns/active")) {
            if (!active(campaign)) {
                return fail(4014, "No active campaign", null);
            }
            JsonObject c = new JsonObject();
            for (String key : new String[]{"id", "start_date", "end_date", "icon"}) {
                c.add(key, campaign.get(key));
            }
            return StubServer.Resp.json(200, with("campaign", c));
        }
        if (r.is("GET", "/api/users/referrals")) {
            return user == null ? fail(4001, "Unknown user", null) : StubServer.Resp.json(200, with("history", arr(user, "referrals")));
        }
        // the two calls below carry a request token fetched for the same sso-id
        StubServer.Tok requestToken = s.requestTokens.remove(String.valueOf(r.header("request-token")));
        boolean tokenOk = user != null && requestToken != null && requestToken.live() && requestToken.user.equals(str(user, "sso_id"));
        if (r.is("GET", "/api/users/code")) {
            return !tokenOk ? fail(4012, "Invalid request token", null) : StubServer.Resp.json(200, with("code", user.get("referral_code")));
        }
        if (r.is("POST", "/api/campaigns/*/users")) {
            if (!tokenOk) {
                return fail(4012, "Invalid request token", null);
            }
            if (!active(campaign) || !r.p(0).equals(str(campaign, "id"))) {
                return fail(4014, "No active campaign", null);
            }
            return refer(s, user, campaign, str(r.json(), "code"));
        }
        return null;
    }

    /** A user enters another's code: both get the campaign's points and a history entry. */
    private StubServer.Resp refer(StubServer.State s, JsonObject user, JsonObject campaign, String code) {
        JsonObject referrer = null;
        for (JsonObject u : s.users.values()) {
            if (code != null && code.equalsIgnoreCase(str(u, "referral_code"))) {
                referrer = u;
            }
        }
        if (referrer == null) {
            return fail(4002, "Invalid referral code", null);
        }
        if (referrer == user) {
            return fail(4013, "Own referral code", null);
        }
        if (!user.has("new_account") || !user.get("new_account").getAsBoolean()) {
            return fail(4034, "Not allowed", "not a newly registered account");
        }
        if (user.has("referred_by")) {
            return fail(4034, "Not allowed", "a referral code was already used");
        }
        user.add("referred_by", referrer.get("sso_id"));
        int points = num(campaign, "points");
        history(user, "GUEST", points, campaign);
        history(referrer, "MEMBER", num(campaign, "referrer_points"), campaign);
        JsonObject o = ok();
        o.addProperty("awarded", 1);
        o.addProperty("points", points);
        return StubServer.Resp.json(200, o);
    }

    private static void history(JsonObject user, String type, int points, JsonObject campaign) {
        user.addProperty("points", num(user, "points") + points);
        user.addProperty("points_updated_at", now("yyyy-MM-dd HH:mm:ss"));
        JsonObject h = new JsonObject();
        h.addProperty("datetime", now("yyyy-MM-dd hh:mm:ss a"));
        h.addProperty("points", points);
        h.addProperty("type", type);
        h.add("icon", campaign.get("icon"));
        arr(user, "referrals").add(h);
    }

    private static boolean active(JsonObject campaign) throws Exception {
        if (campaign == null) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date today = f.parse(f.format(new Date()));
        return !today.before(f.parse(str(campaign, "start_date"))) && !today.after(f.parse(str(campaign, "end_date")));
    }

    /** The sso-id header: 16 IV characters, then the Base64 cipher text; plain text if it isn't. */
    private String decrypt(String enc) {
        if (enc == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(server.setting("hatchKey").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(enc.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(enc.substring(16))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return enc;
        }
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    private static StubServer.Resp fail(int code, String text, String details) {
        JsonObject o = StubServer.failure(code, text);
        o.addProperty("err_details", details);
        return StubServer.Resp.json(200, o).noEtag();
    }

    private static StubServer.Resp oauthError(int code, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return StubServer.Resp.json(code, o);
    }
}
