// Stand-in for the selvarex analytics collector, https://applog.analytics.example/v1/submit.
// Takes one report per POST: a JSON object with an app key "n" and a session list "s", and answers
// {"status":"success"}; anything else gets {"status":"error"}. What it takes is kept in
// CollectServer.received("applog.analytics.example") with status 200.
package stubserver.collect;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

final class AppLogCollector {
    private AppLogCollector() {
    }

    static CollectServer.Reply handle(String method, String path, String body) {
        if (!path.equals("/v1/submit")) {
            return CollectServer.Reply.json(404, "{\"status\":\"error\"}");
        }
        if (!method.equals("POST")) {
            return CollectServer.Reply.json(405, "{\"status\":\"error\"}");
        }
        JsonObject report;
        try {
            JsonElement element = new JsonParser().parse(body);
            report = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            report = null;
        }
        if (report == null || !report.has("n") || report.get("n").getAsString().isEmpty()
                || !report.has("s") || !report.get("s").isJsonArray()) {
            return CollectServer.Reply.json(400, "{\"status\":\"error\"}");
        }
        return CollectServer.Reply.json(200, "{\"status\":\"success\"}");
    }
}
