package com.gartevex.glimpse.network.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Minimal blocking HTTP client. Must not be called on the main thread.
 */
public class HttpClient {
    private static final int TIMEOUT_MILLIS = 15000;

    public HttpClient() {
    }

    /**
     * POSTs body as UTF-8 with the given headers and returns the response status code.
     */
    public int post(String url, Map<String, String> headers, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setDoOutput(true);

            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(body.getBytes("UTF-8"));
            outputStream.close();

            int status = connection.getResponseCode();
            // The response body is drained so the connection can be reused.
            InputStream inputStream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (inputStream != null) {
                byte[] buffer = new byte[1024];
                while (inputStream.read(buffer) != -1) {
                    // discard
                }
                inputStream.close();
            }
            return status;
        } finally {
            connection.disconnect();
        }
    }
}
