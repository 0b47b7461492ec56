// Stand-in for the addisplay ad server (https://ads.adplatform.example) and its image CDN
// (https://assets.adplatform.example); a plain ad service:
//   GET  /properties/{id}/ad?w=&h=[&s=1]         -> {"<w>_<h>": {name, description, image_link, link_out}}
//                                                   for that property and size (s=1 adds a survey question)
//   POST /properties/{id}/questions/{q}/answers  -> 200 for a JSON body with "code" and "answer", else 400
//   GET  /properties/{id}/click                  -> a plain landing page
//   GET  assets: /properties/{id}/<w>_<h>.png    -> a one-colour PNG of w x h pixels
package stubserver.collect;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class AdServer {
    private static final Pattern AD = Pattern.compile("/properties/([^/]+)/ad");
    private static final Pattern ANSWERS = Pattern.compile("/properties/([^/]+)/questions/(\\d+)/answers");
    private static final Pattern CLICK = Pattern.compile("/properties/([^/]+)/click");
    private static final Pattern IMAGE = Pattern.compile("/properties/([^/]+)/(\\d+)_(\\d+)\\.png");

    private AdServer() {
    }

    static CollectServer.Reply handle(String method, String path, String query, String body) {
        Matcher matcher;
        if ((matcher = AD.matcher(path)).matches() && method.equals("GET")) {
            return ad(matcher.group(1), param(query, "w"), param(query, "h"), "1".equals(param(query, "s")));
        }
        if ((matcher = ANSWERS.matcher(path)).matches() && method.equals("POST")) {
            return answer(body);
        }
        if ((matcher = CLICK.matcher(path)).matches() && method.equals("GET")) {
            return new CollectServer.Reply(200, "text/html; charset=UTF-8",
                    ("<html><body>Property " + matcher.group(1) + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return CollectServer.Reply.json(404, "{\"error\":\"not found\"}");
    }

    static CollectServer.Reply handleAsset(String method, String path) throws IOException {
        Matcher matcher = IMAGE.matcher(path);
        if (!method.equals("GET") || !matcher.matches()) {
            return CollectServer.Reply.json(404, "{\"error\":\"not found\"}");
        }
        int width = Integer.parseInt(matcher.group(2));
        int height = Integer.parseInt(matcher.group(3));
        if (width <= 0 || height <= 0 || width > 2000 || height > 2000) {
            return CollectServer.Reply.json(404, "{\"error\":\"not found\"}");
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x3F51B5));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new CollectServer.Reply(200, "image/png", png.toByteArray());
    }

    /** No ad is served for a missing or zero size. */
    private static CollectServer.Reply ad(String propertyId, String width, String height, boolean survey) {
        if (width == null || height == null || !width.matches("[1-9]\\d*") || !height.matches("[1-9]\\d*")) {
            return CollectServer.Reply.json(404, "{\"error\":\"no ad for this size\"}");
        }
        String size = width + "_" + height;
        JsonObject ad = new JsonObject();
        ad.addProperty("name", "Ad " + propertyId + " " + size);
        ad.addProperty("description", "Stand-in ad for property " + propertyId);
        ad.addProperty("image_link", "https://assets.adplatform.example/properties/" + propertyId + "/" + size + ".png");
        ad.addProperty("link_out", "https://ads.adplatform.example/properties/" + propertyId + "/click");
        if (survey) {
            ad.addProperty("alt_text", "Question 1");
            ad.addProperty("code", propertyId + "-q1");
            JsonArray answers = new JsonArray();
            for (int key = 1; key <= 2; key++) {
                JsonObject option = new JsonObject();
                option.addProperty("image_link", "https://assets.adplatform.example/properties/" + propertyId + "/100_100.png");
                option.addProperty("alt_text", "Answer " + key);
                option.addProperty("key", String.valueOf(key));
                answers.add(option);
            }
            ad.add("answers", answers);
        }
        JsonObject root = new JsonObject();
        root.add(size, ad);
        return CollectServer.Reply.json(200, root.toString());
    }

    private static CollectServer.Reply answer(String body) {
        JsonObject answer;
        try {
            JsonElement element = new JsonParser().parse(body);
            answer = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            answer = null;
        }
        if (answer == null || !answer.has("code") || !answer.has("answer")) {
            return CollectServer.Reply.json(400, "{\"error\":\"code and answer required\"}");
        }
        return CollectServer.Reply.json(200, "{\"status\":\"ok\"}");
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return pair.substring(equals + 1);
            }
        }
        return null;
    }
}
