package com.gartevex.glimpse.network.http;

import android.util.Base64;

import com.gartevex.glimpse.Environment;
import com.gartevex.glimpse.GlimpseLogger;
import com.gartevex.glimpse.network.AnalyticsSender;
import com.gartevex.glimpse.network.SendAnalyticsException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs each stored payload to the collector as JSON, together with the environment's tracking
 * id and app identity. The api key and secret go in a Basic Authorization header.
 */
public class HttpAnalyticsSender implements AnalyticsSender {
    private HttpClient client;
    private String url;
    private Environment environment;

    public HttpAnalyticsSender(HttpClient client, String url, Environment environment) {
        this.client = client;
        this.url = url;
        this.environment = environment;
    }

    @Override
    public void send(String payload) throws SendAnalyticsException {
        String body;
        try {
            body = new JSONObject()
                    .put("tracking_id", environment.getTrackingId())
                    .put("client_id", environment.getInstallationId())
                    .put("app_name", environment.getAppName())
                    .put("package_name", environment.getPackageName())
                    .put("app_version", environment.getVersionName())
                    .put("event", new JSONObject(payload))
                    .toString();
        } catch (JSONException e) {
            throw new SendAnalyticsException("Unreadable analytics payload", e);
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=UTF-8");
        String credentials = environment.getApiKey() + ":" + environment.getApiSecret();
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));

        int status;
        try {
            status = client.post(url, headers, body);
        } catch (IOException e) {
            throw new SendAnalyticsException("Could not reach " + url, e);
        }

        GlimpseLogger.debug("Glimpse send status: " + status);
        // Any 2xx answer means the collector took the payload.
        if (status < 200 || status >= 300) {
            throw new SendAnalyticsException("Collector answered " + status);
        }
    }
}
