package com.selvarex.addisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ImageView;

import com.selvarex.addisplay.ad.AdRequest;
import com.selvarex.addisplay.ad.AdSize;
import com.selvarex.addisplay.ad.AdView;
import com.selvarex.addisplay.common.data.request.service.RequestService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.collect.CollectServer;

@RunWith(RobolectricTestRunner.class)
public class AddisplayTest {
    private Application app;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CollectServer.start();
    }

    @After
    public void tearDown() {
        CollectServer.stop();
    }

    @Test
    public void adViewLoadsAdForItsPropertyAndSizeAndClickOpensLink() {
        AdView adView = newAdView("prop-7");
        adView.setAdSize(AdSize.SIZE_14);

        adView.loadAd(new AdRequest.Builder().build());
        runStartedRequests();

        assertEquals("w=320&h=50", CollectServer.received("ads.adplatform.example").get(0).query);
        ImageView image = (ImageView) adView.findViewById(R.id.addisplay_view_imageview_ad);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals("[loaded]", events.toString());

        image.performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://ads.adplatform.example/properties/prop-7/click", browser.getDataString());
        assertEquals("[loaded, clicked]", events.toString());
    }

    @Test
    public void adWithoutImageForTheViewSizeReportsError009AndHidesTheView() {
        AdView adView = newAdView("prop-7");
        adView.setAdSize(AdSize.SIZE_14);

        adView.loadAd(new AdRequest.Builder().build());
        // the ad server answers with a text-only ad for 320x50: a name and a link, no image
        Bundle reply = new Bundle();
        reply.putString("key response", "{\"320_50\": {\"name\": \"Text ad\","
                + " \"link_out\": \"https://ads.adplatform.example/properties/prop-7/click\"}}");
        ((ResultReceiver) shadowOf(app).getNextStartedService().getParcelableExtra("key result receiver")).send(0, reply);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[failed 009]", events.toString());
        assertEquals(View.GONE, adView.findViewById(R.id.addisplay_view_imageview_ad).getVisibility());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void adViewWithoutPropertyIdReportsError010() {
        AdView adView = newAdView(null);
        adView.setAdSize(AdSize.SIZE_15);

        adView.loadAd(new AdRequest.Builder().build());

        assertEquals("[failed 010]", events.toString());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void surveyAnswerIsPostedAndRetriedUpToThreeTimesWhenRefused() {
        Intent answer = surveyAnswer().putExtra("key code", "prop-7-q1").putExtra("key answer", "2");
        Robolectric.buildIntentService(RequestService.class, answer).create().handleIntent();

        List<CollectServer.Request> posted = CollectServer.received("ads.adplatform.example");
        assertEquals(1, posted.size());
        assertEquals("/properties/prop-7/questions/4/answers", posted.get(0).path);
        assertEquals(200, posted.get(0).status);
        assertTrue(posted.get(0).body, posted.get(0).body.contains("\"answer\":\"2\""));

        // Without an answer the ad server refuses the post: three tries, then the service gives up.
        Robolectric.buildIntentService(RequestService.class, surveyAnswer().putExtra("key code", "prop-7-q1"))
                .create().handleIntent();
        assertEquals(4, CollectServer.received("ads.adplatform.example").size());
        assertEquals(400, CollectServer.received("ads.adplatform.example").get(3).status);
    }

    private Intent surveyAnswer() {
        return new Intent(app, RequestService.class)
                .putExtra("request type", 103)
                .putExtra("key property id", "prop-7")
                .putExtra("key question id", 4)
                .putExtra("key app name", "netphone");
    }

    private AdView newAdView(String propertyId) {
        AdView adView = new AdView(app);
        adView.setPropertyId(propertyId);
        adView.setAdListener(new AdView.AdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String errorCode) {
                events.add("failed " + errorCode);
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }
        });
        return adView;
    }

    /** Runs the RequestService intents the ad view started (ad, then image) and delivers their results. */
    private void runStartedRequests() {
        Intent request;
        while ((request = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildIntentService(RequestService.class, request).create().handleIntent();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
