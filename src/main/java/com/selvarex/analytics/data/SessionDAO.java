/*
 * Loads a user's sessions from the sessions table, assembles each one with the views and events
 * that share its utmb, and prunes old sessions. The context is kept so that the ViewDAO and
 * EventDAO created for each row reach the same database helper.
 */
package com.selvarex.analytics.data;

import android.content.Context;
import android.database.Cursor;

import com.selvarex.analytics.models.AnalyticsEvent;
import com.selvarex.analytics.models.AnalyticsSession;
import com.selvarex.analytics.models.AnalyticsView;

import java.util.ArrayList;

public class SessionDAO {

    private AnalyticsDBHelper dbHelper;
    private Context context;

    public SessionDAO(Context context) {
        this.context = context;
        dbHelper = AnalyticsDBHelper.getInstance(context);
    }

    public ArrayList<AnalyticsSession> findByUsername(String username) {
        ArrayList<AnalyticsSession> sessions = new ArrayList<>();

        String[] usernameSelectionArgs = { username };

        Cursor cursor = dbHelper.query("sessions_table",
                null, "username = ?", usernameSelectionArgs,
                null, null, null);

        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    long accessTime = cursor.getLong(cursor.getColumnIndex("access_time"));
                    String currentUsername = cursor.getString(cursor.getColumnIndex("username"));
                    String utmb = cursor.getString(cursor.getColumnIndex("utmb"));
                    // Two extra queries run per session row, so loading N sessions issues 2N+1
                    // queries.
                    ArrayList<AnalyticsView> views = new ViewDAO(context).findByUtmb(utmb);
                    ArrayList<AnalyticsEvent> events = new EventDAO(context).findByUtmb(utmb);

                    AnalyticsSession session = new AnalyticsSession(accessTime, currentUsername, utmb, views, events);
                    sessions.add(session);
                }
            }
        } finally {
            cursor.close();
        }

        return sessions;
    }

    public void deleteByUsernameBefore(String username, long accessTime) {
        // The time is bound as text. With accessTime 1000, a session at 999 is deleted and one at
        // 1000 is kept.
        String[] whereArgs = { username, accessTime + "" };
        // Foreign keys are on, so removed sessions cascade to their views and events.
        dbHelper.delete("sessions_table", "username = ? AND access_time <  ?", whereArgs);
    }
}
