/*
 * Runs network work for ad display on the IntentService worker thread, one intent at a time, and
 * picks the job from the "request type" extra: 100 ad, 101 image, 102 survey, 103 survey answer
 * post, 104 canned survey. Every job except the answer post reports back through the
 * ResultReceiver in the "key result receiver" extra. It sends code 0 with "key response" on
 * success, or code 1 with an error code ("008" or "009") in "key error". All network jobs share
 * openConnection, which sets the method and headers from the request type and, for posts, already
 * writes the body.
 */
package com.selvarex.addisplay.common.data.request.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selvarex.addisplay.common.util.AdLogger;
import com.selvarex.addisplay.common.util.AdvertisingIdHelper;
import com.selvarex.addisplay.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service that handles requests to fetch ads/surveys, to fetch images for ads and to post
 * survey answers.
 */
public final class RequestService extends IntentService {

    public RequestService() {
        // The name passed to the superclass is used for the service's worker thread.
        super("RequestService");
    }

    /**
     * For example, property "p1" and question 5 give ".../properties/p1/questions/5/answers";
     * postSurveyAnswer passes -1 when the question id extra is missing.
     */
    private String buildAnswersUrl(String propertyId, int questionId) {
        return "https://ads.adplatform.example/properties/" + propertyId + "/questions/" + questionId + "/answers";
    }

    private String buildAdUrl(String propertyId, String width, String height) {
        return String.format("https://ads.adplatform.example/properties/%s/ad?w=%s&h=%s", propertyId, width, height);
    }

    /**
     * Returns a configured connection, or null when the URL is malformed or any IO step fails, and
     * disconnects in the IO case. Type 101 gets only timeouts and no caching, so it uses the
     * default GET. Only type 103 reads the intent, which is why image requests may pass null.
     */
    private HttpURLConnection openConnection(String url, final Intent intent, int requestType) {
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
                // Both timeouts are 3000 ms, so a stalled server fails the job after about three
                // seconds per phase.
                httpURLConnection.setConnectTimeout(3000);
                httpURLConnection.setReadTimeout(3000);
                httpURLConnection.setUseCaches(false);

                // ad or survey request
                if (requestType == 100) {
                    // The advertising id is looked up on this worker thread. An empty id leaves
                    // the header off rather than sending an empty value.
                    String uuid = AdvertisingIdHelper.getAdvertisingId(getApplicationContext());
                    if (!TextUtils.isEmpty(uuid)) {
                        httpURLConnection.setRequestProperty("x-uuid", uuid);
                    }
                    httpURLConnection.setRequestProperty("Content-type", "application/json; charset=UTF-8");
                    httpURLConnection.setRequestMethod("GET");
                }

                // survey answer post
                if (requestType == 103) {
                    // For posts the id comes from the caller's intent extra, not from the
                    // advertising id helper.
                    String uuid = intent.getStringExtra("key uuid");
                    if (!TextUtils.isEmpty(uuid)) {
                        httpURLConnection.setRequestProperty("x-uuid", uuid);
                    }

                    httpURLConnection.setRequestProperty("Content-type", "application/json; charset=UTF-8");
                    httpURLConnection.setRequestMethod("POST");

                    JSONObject body;
                    // If building the JSON throws, answer stays empty and an empty body is still
                    // written below.
                    String answer = "";
                    try {
                        // meta is stored as the string form of a nested object, so the body
                        // carries meta as a JSON string value, not as an object.
                        body = new JSONObject()
                                .put("code", intent.getStringExtra("key code"))
                                .put("answer", intent.getStringExtra("key answer"))
                                .put("meta", new JSONObject().put("min", intent.getStringExtra("key min"))
                                        .put("appName", intent.getStringExtra("key app name")).toString());
                        answer = body.toString();
                    } catch (JSONException e) {
                        AdLogger.logError(e);
                    }

                    AdLogger.log("Post survey answer request body: \n" + answer);

                    // Method, headers and doOutput must all be set before getOutputStream, because
                    // that call connects and sends the request headers.
                    httpURLConnection.setDoOutput(true);

                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream, "UTF-8");
                    try {
                        streamWriter.write(answer);
                        streamWriter.flush();
                    } finally {
                        streamWriter.close();
                        outputStream.close();
                    }
                }

                return httpURLConnection;
            } catch (IOException e) {
                AdLogger.logError(e);
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        } catch (MalformedURLException e) {
            AdLogger.logError(e);
        }

        return null;
    }

    /**
     * Missing size extras default to 0. For example, property "p1" at 320x50 gives
     * ".../properties/p1/ad?w=320&h=50".
     */
    private void handleAdRequest(Intent intent) {
        String propertyId = intent.getStringExtra("key property id");
        int adWidth = intent.getIntExtra("key ad width", 0);
        int adHeight = intent.getIntExtra("key ad height", 0);

        String url = buildAdUrl(propertyId, String.valueOf(adWidth), String.valueOf(adHeight));
        AdLogger.log("Get ad url: " + url);

        fetchAd(intent, url);
    }

    /**
     * Shared by ad and survey requests. It always opens with type 100, so survey requests also use
     * GET and the advertising id header. Each path sends exactly one result: 200 gives code 0 with
     * the body; another status gives code 1 with "009"; a null connection or an IOException gives
     * code 1 with "008".
     */
    private void fetchAd(Intent intent, String url) {
        ResultReceiver resultReceiver = intent.getParcelableExtra("key result receiver");
        HttpURLConnection connection = openConnection(url, intent, 100);

        Bundle b = new Bundle();
        try {
            if (connection != null) {
                int status = connection.getResponseCode();
                // Only 200 counts as success; any other status, 204 for example, takes the "009"
                // path.
                if (status == HttpURLConnection.HTTP_OK) {
                    String response = StreamUtils.readStream(connection.getInputStream());
                    AdLogger.log("Get ad/survey response: \n" + response);
                    b.putString("key response", response);
                    resultReceiver.send(0, b);
                } else {
                    AdLogger.log("Get ad/survey response: \n" + StreamUtils.readStream(connection.getErrorStream()));
                    b.putString("key error", "009");
                    resultReceiver.send(1, b);
                }
            } else {
                AdLogger.logErrorCode("008");

                b.putString("key error", "008");
                resultReceiver.send(1, b);
            }
        } catch (IOException e) {
            AdLogger.logErrorWithCode(e, "008");

            b.putString("key error", "008");
            resultReceiver.send(1, b);
        } finally {
            if (connection != null) {
                // Runs on every path, including after a result has already been sent.
                connection.disconnect();
            }
        }
    }

    /**
     * Differs from the ad URL only by the trailing "s=1" parameter.
     */
    private String buildSurveyUrl(String propertyId, String width, String height) {
        return String.format("https://ads.adplatform.example/properties/%s/ad?w=%s&h=%s&s=1", propertyId, width, height);
    }

    private void handleSurveyRequest(Intent intent) {
        String propertyId = intent.getStringExtra("key property id");
        int requestedWidth = intent.getIntExtra("key ad width", 0);
        int requestedHeight = intent.getIntExtra("key ad height", 0);

        String url = buildSurveyUrl(propertyId, String.valueOf(requestedWidth), String.valueOf(requestedHeight));
        AdLogger.log("Get survey url: " + url);

        fetchAd(intent, url);
    }

    /**
     * Returns a fixed response without any network access. Its root object is keyed by a size id
     * ("300_400"), the same shape the ad JSON parser reads, so a receiver must look up that key.
     */
    private void handleMockSurvey(Intent intent) {
        ResultReceiver resultReceiver = intent.getParcelableExtra("key result receiver");
        Bundle b = new Bundle();
        b.putString("key response", "{\"300_400\": { " +
                "\"name\": \"samplesurveyad\", " +
                "\"description\": null, \"alt_text\": \"Question 1\", " +
                "\"code\": \"beepboopiamacode\", " +
                "\"image_link\": \"https://s3-ap-southeast-1.amazonaws.com/ad-media/prod/creatives/54e21b16-c93a-4b32-a4a6-1f8754a806edSample_600x150_banner.jpg\", " +
                "\"answers\": [ { \"image_link\": \"https://photos.gograph.com/thumbs/CSP/CSP352/isolated-hot-dog-vector-clipart_k3525708.jpg\", \"alt_text\": \"Answer 1\", \"key\": \"1\" }, " +
                "{ \"image_link\": \"http://cliparts101.com/files/374/258F92FCA97D9C20FBA4CCF93D8F65A6/Hamburger.png\", \"alt_text\": \"Answer 2\", \"key\": \"2\" } ] }" +
                "}");
        resultReceiver.send(0, b);
    }

    /**
     * Downloads and decodes one image and returns the bitmap together with its URL, so the
     * receiver can tell which request this result answers.
     */
    private void handleImageRequest(Intent intent) {
        ResultReceiver resultReceiver = intent.getParcelableExtra("key result receiver");
        String url = intent.getStringExtra("key image url");
        AdLogger.log("Get image url: " + url);

        HttpURLConnection connection = openConnection(url, null, 101);
        Bundle b = new Bundle();
        try {
            if (connection != null) {
                int status = connection.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    final InputStream inputStream = connection.getInputStream();
                    final DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
                    // inDensity is the 160 dpi default and the target is the device density, so
                    // the decoder scales by their ratio. For example, a 100 px wide image on a 480
                    // dpi device decodes 300 px wide.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScreenDensity = displayMetrics.densityDpi;
                    options.inTargetDensity = displayMetrics.densityDpi;
                    options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                    // decodeStream returns null for data it cannot decode. A null bitmap is then
                    // sent with code 0.
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();

                    b.putParcelable("key response", bitmap);
                    b.putString("key image url", url);

                    resultReceiver.send(0, b);
                } else {
                    AdLogger.logErrorCode("008");

                    b.putString("key error", "008");
                    resultReceiver.send(1, b);
                }
            } else {
                b.putString("key error", "008");
                resultReceiver.send(1, b);
            }
        } catch (IOException e) {
            AdLogger.logErrorWithCode(e, "008");

            b.putString("key error", "008");
            resultReceiver.send(1, b);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Makes up to 3 attempts and stops at the first 200. A non-200 status, an IOException and a
     * null connection each use up one attempt, with no delay between them. Each attempt re-sends
     * the whole body, because openConnection writes it. No result is sent to any receiver.
     */
    private void postSurveyAnswer(Intent intent) {
        String url = buildAnswersUrl(intent.getStringExtra("key property id"),
                                     intent.getIntExtra("key question id", -1));
        AdLogger.log("Post survey answer url: " + url);

        int retryCount = 0;

        while(retryCount < 3) {
            retryCount++;
            AdLogger.log("Post Survey Answer Retry Count: " + retryCount);

            HttpURLConnection connection = openConnection(url, intent, 103);
            if (connection != null) {
                try {
                    int responseStatus = connection.getResponseCode();
                    if (responseStatus == HttpURLConnection.HTTP_OK) {
                        AdLogger.log("Post survey answer response: \n" + StreamUtils.readStream(connection.getInputStream()));
                        break;
                    } else {
                        AdLogger.log("Post survey answer response: \n" + StreamUtils.readStream(connection.getErrorStream()));
                        // continue still runs the finally block, so the connection is disconnected
                        // before the next attempt.
                        continue;
                    }
                } catch (IOException e) {
                    AdLogger.logErrorWithCode(e, "008");
                } finally {
                    connection.disconnect();
                }
            } else {
                AdLogger.logErrorCode("008");
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without extras are ignored. A missing type defaults to 0, and 0 or any unknown
        // type falls through to the default case and does nothing.
        if (intent != null && intent.getExtras() != null) {
            int requestType = intent.getIntExtra("request type", 0);
            switch (requestType) {
                case 100:
                    handleAdRequest(intent);
                    break;
                case 101:
                    handleImageRequest(intent);
                    break;
                case 102:
                    handleSurveyRequest(intent);
                    break;
                case 103:
                    postSurveyAnswer(intent);
                    break;
                case 104:
                    handleMockSurvey(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
