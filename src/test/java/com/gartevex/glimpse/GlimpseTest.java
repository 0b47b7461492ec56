package com.gartevex.glimpse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.gartevex.glimpse.manager.jobservice.ScheduledSendJobService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import ph.com.calmebex.netphone.AppStart;
import stubserver.StubServer;
import stubserver.collect.CollectServer;

@RunWith(RobolectricTestRunner.class)
public class GlimpseTest {
    private Application app;
    private StubServer stub;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new Glimpse.Builder(app, "tracking-1", "key-1", "secret-1").build();
    }

    @After
    public void tearDown() {
        CollectServer.stop();
        if (stub != null) {
            stub.stop();
        }
        AppStart.end();
    }

    @Test
    public void trackStoresEventInFile() throws Exception {
        Glimpse.track(new AnalyticsEvent.Builder().put("event_name", "home_page_view").put("ssoid", "u1").build());

        File[] files = storedEvents();
        assertEquals(1, files.length);
        String stored = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("\"event_name\":\"home_page_view\"") && stored.contains("\"ssoid\":\"u1\""));
    }

    /** On mobile data (Robolectric's default network) the app's proxy carries the send to the collector. */
    @Test
    public void scheduledSendPostsEachEventAndRemovesIt() throws Exception {
        stub = StubServer.start();
        CollectServer.start();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("18090", System.getProperty("https.proxyPort"));
        Glimpse.track(new AnalyticsEvent.Builder().put("event_name", "first").build());
        Glimpse.track(new AnalyticsEvent.Builder().put("event_name", "second").build());

        runScheduledJob();

        List<CollectServer.Request> received = CollectServer.received("collector.example");
        assertEquals(2, received.size());
        for (CollectServer.Request request : received) {
            assertEquals(200, request.status);
            assertTrue(request.body, request.body.contains("\"tracking_id\":\"tracking-1\""));
        }
        String both = received.get(0).body + received.get(1).body;
        assertTrue(both, both.contains("\"event_name\":\"first\"") && both.contains("\"event_name\":\"second\""));
        assertEquals(0, storedEvents().length);
    }

    @Test
    public void failedSendKeepsEvent() throws Exception {
        Glimpse.track(new AnalyticsEvent.Builder().put("event_name", "offline").build());

        runScheduledJob();

        assertEquals(1, storedEvents().length);
    }

    private File[] storedEvents() {
        return app.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".event"));
    }

    /** Runs the job Glimpse scheduled, as the system would, and waits until it has finished. */
    private void runScheduledJob() throws InterruptedException {
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(ScheduledSendJobService.class.getName(), jobs.get(0).getService().getClassName());

        ScheduledSendJobService service = Robolectric.setupService(ScheduledSendJobService.class);
        assertTrue(service.onStartJob(null));
        for (int i = 0; i < 200 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
