package com.selvarex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.selvarex.analytics.data.AnalyticsDBHelper;
import com.selvarex.analytics.services.SendAnalyticsIntentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.collect.CollectServer;

@RunWith(RobolectricTestRunner.class)
public class SendAnalyticsTest {

    @After
    public void tearDown() {
        CollectServer.stop();
    }

    @Test
    public void storedAnalyticsGoOutAsOneReportPerUserAndAreDeletedOnSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(".voyagerAnalyticsPref", Context.MODE_PRIVATE).edit()
                .putString("Key Voyager Analytics Application Key", "app-key-1")
                .putString("Key Voyager Analytics Current Username", "alice")
                .putLong("Key Voyager Analytics Current Session Access Time", 2000L)
                .putLong("Key Voyager Analytics Current View Access Time", 2000L)
                .commit();
        SQLiteDatabase db = AnalyticsDBHelper.getInstance(app).getWritableDatabase();
        for (String user : new String[] {"alice", "bob"}) {
            insert(db, "users_table", "username", user);
            insert(db, "sessions_table", "username", user, "access_time", 1000L, "utmb", "s-" + user);
            insert(db, "views_table", "username", user, "access_time", 1000L, "utmb", "s-" + user,
                    "access_time_string", "1000", "page", "home", "duration", 5L);
            insert(db, "events_table", "username", user, "access_time", 1000L, "utmb", "s-" + user,
                    "access_time_string", "1000", "event", "tap_" + user, "payload", "{}", "duration", 1L);
        }

        // No collector answering: nothing is deleted.
        runSendService();
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "events_table"));
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "sessions_table"));

        CollectServer.start();
        runSendService();

        List<CollectServer.Request> reports = CollectServer.received("applog.analytics.example");
        assertEquals(2, reports.size());
        for (CollectServer.Request report : reports) {
            assertEquals(200, report.status);
            assertTrue(report.body, report.body.contains("\"n\":\"app-key-1\""));
        }
        String both = reports.get(0).body + reports.get(1).body;
        assertTrue(both, both.contains("\"zl\":\"alice\"") && both.contains("\"zl\":\"bob\"")
                && both.contains("\"e\":\"tap_alice\"") && both.contains("\"p\":\"home\""));
        // The current user keeps its row; the other user's row goes and its rows cascade with it.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "users_table"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "sessions_table"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "views_table"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "events_table"));
    }

    private static void runSendService() {
        Robolectric.buildIntentService(SendAnalyticsIntentService.class, new Intent()).create().handleIntent();
    }

    private static void insert(SQLiteDatabase db, String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof Long) {
                values.put((String) columnsAndValues[i], (Long) value);
            } else {
                values.put((String) columnsAndValues[i], (String) value);
            }
        }
        db.insertOrThrow(table, null, values);
    }
}
