/*
 * Stands in for the app's sign-in (accounts) service and the Apex auth: a plain stand-in that
 * issues authorization codes and SSO tokens for any user of the data file (or one registered with
 * register=1) and checks them on later calls; the profile picture upload; apexv2/auth/{ssoId}.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.md5;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

class Accounts implements StubServer.Area {

    private final StubServer server;
    private int pictureVersion;

    Accounts(StubServer server) {
        this.server = server;
    }

    @Override
    public StubServer.Resp handle(StubServer.Req r) {
        StubServer.State s = server.state;
        if (r.is("GET", "/oauth2/authorize")) {
            return authorize(s, r.query);
        }
        if (r.is("POST", "/oauth2/token")) {
            if (!server.basic("ssoKey", "ssoSecret").equals(r.header("Authorization"))) {
                return error(401, "invalid_client", "Bad client credentials");
            }
            Map<String, String> p = new HashMap<>(r.query);
            StubServer.Req.parseForm(r.body, p);
            if ("authorization_code".equals(p.get("grant_type"))) {
                StubServer.Tok code = s.authCodes.remove(p.get("code"));
                if (code == null || !code.live() || !server.setting("ssoScheme").equals(p.get("redirect_uri"))) {
                    return error(400, "invalid_grant", "Invalid authorization code");
                }
                return tokens(s, code.user);
            }
            if ("refresh_token".equals(p.get("grant_type"))) {
                StubServer.Tok old = s.ssoRefresh.remove(p.get("refresh_token"));
                if (old == null || !old.live()) {
                    return error(400, "access_denied", "Requested refresh token does not exists");
                }
                return tokens(s, old.user);
            }
            return error(400, "unsupported_grant_type", "Unsupported grant type");
        }
        if (r.is("PUT", "/v1/profile/picture")) {
            StubServer.Tok t = StubServer.State.live(s.ssoAccess, r.bearer());
            if (t == null) {
                return error(401, "invalid_token", "Invalid access token");
            }
            // the app sends a data URI: "data:image/jpeg;base64,<image>"
            s.pictures.put(t.user, Base64.getMimeDecoder().decode(str(r.json(), "picture").replaceFirst("^data:[^,]*,", "")));
            String url = server.setting("accountsApiUrl") + "v1/profile/picture/" + t.user + "?v=" + (++pictureVersion);
            s.user(t.user).addProperty("photo_url", url);
            JsonObject data = new JsonObject();
            data.addProperty("picture", url);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return StubServer.Resp.json(200, o);
        }
        if (r.is("GET", "/v1/profile/picture/*") && s.pictures.containsKey(r.p(0))) {
            StubServer.Resp resp = StubServer.Resp.text(200, "");
            resp.body = s.pictures.get(r.p(0));
            resp.type = "image/jpeg";
            return resp;
        }
        if (r.is("POST", "/apexv2/auth/*")) {
            return apex(s, r, r.p(0));
        }
        return null;
    }

    /**
     * The browser step of sign-in: names the user with "user" (sso id or username); without it a
     * plain form asks for one. Redirects to the app's SSO scheme with a one-time code.
     */
    private StubServer.Resp authorize(StubServer.State s, Map<String, String> q) {
        if (!"code".equals(q.get("response_type")) || !server.setting("ssoKey").equals(q.get("client_id"))
                || !server.setting("ssoScheme").equals(q.get("redirect_uri"))) {
            return StubServer.Resp.text(400, "Bad authorization request");
        }
        String name = q.get("user");
        if (name == null || name.isEmpty()) {
            StringBuilder form = new StringBuilder("<html><body><form method=\"get\" action=\"/oauth2/authorize\">");
            for (Map.Entry<String, String> e : q.entrySet()) {
                form.append("<input type=\"hidden\" name=\"").append(e.getKey().replace("\"", "&quot;"))
                        .append("\" value=\"").append(e.getValue().replace("\"", "&quot;")).append("\">");
            }
            form.append("User: <input name=\"user\"><input type=\"submit\" value=\"Sign in\"></form></body></html>");
            StubServer.Resp page = StubServer.Resp.text(200, form.toString());
            page.type = "text/html; charset=utf-8";
            return page;
        }
        JsonObject user = s.user(name);
        for (JsonObject u : s.users.values()) {
            if (user == null && name.equals(str(u, "username"))) {
                user = u;
            }
        }
        if (user == null && "1".equals(q.get("register"))) {
            user = new JsonObject();
            user.addProperty("sso_id", name);
            user.addProperty("username", name);
            user.addProperty("min", name);
            user.addProperty("photo_url", "");
            user.addProperty("points", 0);
            user.addProperty("new_account", true);
            user.addProperty("referral_code", md5(name).substring(0, 6).toUpperCase());
            s.users.put(name, user);
        }
        if (user == null) {
            return StubServer.Resp.text(404, "Unknown user " + name);
        }
        String code = s.issue(s.authCodes, str(user, "sso_id"), 600).value;
        String target = q.get("redirect_uri");
        StubServer.Resp resp = StubServer.Resp.text(302, "");
        resp.headers.put("Location", target + (target.contains("?") ? "&" : "?") + "code=" + code);
        return resp;
    }

    private StubServer.Resp tokens(StubServer.State s, String user) {
        long ttl = s.ttl("sso_token_ttl");
        JsonObject o = new JsonObject();
        o.addProperty("access_token", s.issue(s.ssoAccess, user, ttl).value);
        o.addProperty("refresh_token", s.issue(s.ssoRefresh, user, s.ttl("refresh_token_ttl")).value);
        o.addProperty("expires_in", ttl);
        o.addProperty("token_type", "Bearer");
        return StubServer.Resp.json(200, o);
    }

    private static StubServer.Resp error(int code, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return StubServer.Resp.json(code, o);
    }

    /**
     * POST apexv2/auth/{ssoId}: client_id = ApexPassword, a-t = a live SSO token of ssoId and
     * api_key = md5(md5(ApexToken:req-time:a-t:ssoId)); answers with an Apex access token.
     */
    private StubServer.Resp apex(StubServer.State s, StubServer.Req r, String ssoId) {
        JsonObject body = r.json();
        String idToken = r.header("a-t");
        StubServer.Tok t = StubServer.State.live(s.ssoAccess, idToken);
        if (t == null || !t.user.equals(ssoId)) {
            return fail(4014, "Invalid SSO token");
        }
        String expected = md5(md5(server.setting("apexToken") + ":" + r.header("req-time") + ":" + idToken + ":" + ssoId));
        if (!server.setting("apexPassword").equals(str(body, "client_id")) || !expected.equalsIgnoreCase(str(body, "api_key"))) {
            return fail(4010, "Invalid client credentials");
        }
        JsonObject o = ok();
        o.addProperty("access_token", s.issue(s.apexTokens, ssoId, s.ttl("apex_token_ttl")).value);
        JsonObject user = s.user(ssoId);
        o.add("min", user.get("min"));
        o.add("brand", user.get("brand"));
        return StubServer.Resp.json(200, o);
    }
}
