/*
 * Stands in for the app's consent API (/v1/privacy-policy, /v1/consent), its updater
 * (/v1/updates.json), its assets (/survey, /config) and the F2P promo media bucket
 * (/{firstDigit}/{ssoId}, /config).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.str;

class Content implements StubServer.Area {

    private static final String[] CONSENTS = {"advertising", "profiling", "profileSharing", "creditScoring",
            "thirdPartyAdvertising"};

    private final StubServer server;

    Content(StubServer server) {
        this.server = server;
    }

    @Override
    public StubServer.Resp handle(StubServer.Req r) {
        StubServer.State s = server.state;
        JsonObject seed = s.seed;
        if (r.path.startsWith("/v1/privacy-policy") || r.path.startsWith("/v1/consent")) {
            if (!server.basic("consentKey", "consentSecret").equals(r.header("Authorization"))) {
                return consentError(401, "Unauthorized", "Bad client credentials");
            }
        }
        if (r.is("GET", "/v1/privacy-policy")) {
            JsonObject policy = seed.getAsJsonObject("privacy_policy");
            String uid = r.query.get("uid");
            JsonObject record = uid == null ? null : s.consents.get(uid);
            if (uid != null && record == null) {
                return consentError(200, "RecordNotFound", "No consent record for " + uid);
            }
            JsonObject data = new JsonObject();
            data.addProperty("uid", uid);
            data.add("policy", policy.get("policy"));
            data.add("policyVersion", policy.get("policyVersion"));
            if (record != null) {
                data.add("acceptedPolicyVersion", record.get("acceptedPolicyVersion"));
                JsonObject consent = new JsonObject();
                for (String key : CONSENTS) {
                    JsonObject item = policy.has("items") && policy.getAsJsonObject("items").has(key)
                            ? policy.getAsJsonObject("items").getAsJsonObject(key).deepCopy() : new JsonObject();
                    item.addProperty("enabled", record.has(key) && record.get(key).getAsBoolean());
                    if (!item.has("name")) {
                        item.addProperty("name", key);
                    }
                    consent.add(key, item);
                }
                data.add("consent", consent);
            }
            return consentData(data);
        }
        if (r.is("PUT", "/v1/consent")) {
            JsonObject body = r.json();
            String uid = str(body, "uid");
            if (uid == null || uid.isEmpty()) {
                return consentError(200, "ValidationError", "uid is required");
            }
            JsonObject record = new JsonObject();
            record.addProperty("uid", uid);
            for (String key : CONSENTS) {
                record.addProperty(key, body.has(key) && body.get(key).getAsBoolean());
            }
            JsonObject data = record.deepCopy();
            record.add("acceptedPolicyVersion", seed.getAsJsonObject("privacy_policy").get("policyVersion"));
            s.consents.put(uid, record);
            return consentData(data);
        }
        if (r.is("GET", "/v1/updates.json")) {
            for (JsonElement e : arr(seed, "updates")) {
                if (e.getAsJsonObject().get("package_name").equals(new JsonPrimitive(String.valueOf(r.query.get("package_name"))))) {
                    JsonObject o = new JsonObject();
                    o.add("main", e);
                    return StubServer.Resp.json(200, o);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", 404);
            o.addProperty("msg", "No application " + r.query.get("package_name"));
            return StubServer.Resp.json(200, o);
        }
        if (r.is("GET", "/survey")) {
            return StubServer.Resp.json(200, seed.get("survey"));
        }
        if (r.is("GET", "/config")) {
            return StubServer.Resp.json(200, seed.get("f2p_config"));
        }
        // the media bucket holds one object per whitelisted sso id, under its first digit
        if (r.is("GET", "/*/*") && r.p(1).startsWith(r.p(0))
                && arr(seed, "f2p_whitelist").contains(new JsonPrimitive(r.p(1)))) {
            return StubServer.Resp.json(200, new JsonPrimitive(r.p(1)));
        }
        return null;
    }

    private static StubServer.Resp consentData(JsonObject data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return StubServer.Resp.json(200, o);
    }

    private static StubServer.Resp consentError(int code, String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", error);
        return StubServer.Resp.json(code, o).noEtag();
    }
}
