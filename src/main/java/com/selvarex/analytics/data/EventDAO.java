/*
 * Reads and deletes rows of the events table through the shared AnalyticsDBHelper singleton. Each
 * finder runs a parameterised query and passes the cursor to readEvents, which maps the rows to
 * AnalyticsEvent objects and closes the cursor.
 */
package com.selvarex.analytics.data;

import android.content.Context;
import android.database.Cursor;

import com.selvarex.analytics.models.AnalyticsEvent;

import java.util.ArrayList;

public class EventDAO {

    private AnalyticsDBHelper dbHelper;

    public EventDAO(Context context) {
        dbHelper = AnalyticsDBHelper.getInstance(context);
    }

    /**
     * Maps every remaining row to an AnalyticsEvent by column name and closes the cursor in
     * finally. A query with no rows yields an empty list.
     */
    private ArrayList<AnalyticsEvent> readEvents(Cursor cursor) {
        ArrayList<AnalyticsEvent> events = new ArrayList<>();

        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    long accessTime = cursor.getLong(cursor.getColumnIndex("access_time"));
                    String username = cursor.getString(cursor.getColumnIndex("username"));
                    String utmb = cursor.getString(cursor.getColumnIndex("utmb"));
                    String accessTimeString = cursor.getString(cursor.getColumnIndex("access_time_string"));
                    String eventName = cursor.getString(cursor.getColumnIndex("event"));
                    String payload = cursor.getString(cursor.getColumnIndex("payload"));
                    long duration = cursor.getLong(cursor.getColumnIndex("duration"));

                    AnalyticsEvent event = new AnalyticsEvent(accessTime, username, utmb, accessTimeString, eventName, payload, duration);
                    events.add(event);
                }
            }
        } finally {
            cursor.close();
        }

        return events;
    }

    public ArrayList<AnalyticsEvent> findByUtmb(String utmb) {
        // The value is bound to the ? placeholder rather than spliced into the SQL text.
        String[] utmbSelectionArgs = { utmb };

        Cursor cursor = dbHelper.query("events_table",
                null, "utmb = ?", utmbSelectionArgs,
                null, null, null);

        return readEvents(cursor);
    }

    /**
     * Matches the username stored on each event row, not the owner of the session.
     */
    public ArrayList<AnalyticsEvent> findByUsername(String username) {
        String[] whereSelectionArgs = { username };

        Cursor cursor = dbHelper.query("events_table",
                null, "username = ?", whereSelectionArgs,
                null, null, null);

        return readEvents(cursor);
    }

    /**
     * The result of the delete is dropped, so a username with no events simply deletes nothing.
     */
    public void deleteByUsername(String username) {
        String[] whereSelectionArgs = { username };
        dbHelper.delete("events_table",
                "username = ?",
                whereSelectionArgs);
    }
}
