// Stand-in for the Glimpse analytics collector, https://collector.example/v1/collect.
// Takes one event per POST: a JSON object with a tracking_id and an event object. What it takes
// is kept in CollectServer.received("collector.example") with status 200.
package stubserver.collect;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

final class GlimpseCollector {
    private GlimpseCollector() {
    }

    static CollectServer.Reply handle(String method, String path, String body) {
        if (!path.equals("/v1/collect")) {
            return CollectServer.Reply.json(404, "{\"error\":\"not found\"}");
        }
        if (!method.equals("POST")) {
            return CollectServer.Reply.json(405, "{\"error\":\"method not allowed\"}");
        }
        JsonObject payload;
        try {
            JsonElement element = new JsonParser().parse(body);
            payload = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            payload = null;
        }
        if (payload == null || !payload.has("tracking_id") || payload.get("tracking_id").getAsString().isEmpty()
                || !payload.has("event") || !payload.get("event").isJsonObject()) {
            return CollectServer.Reply.json(400, "{\"error\":\"tracking_id and event required\"}");
        }
        return CollectServer.Reply.json(200, "{\"status\":\"ok\"}");
    }
}
