/*
 * Reads and prunes rows of the views table through the shared AnalyticsDBHelper singleton.
 * SessionDAO calls findByUtmb to attach views to each session it loads.
 */
package com.selvarex.analytics.data;

import android.content.Context;
import android.database.Cursor;

import com.selvarex.analytics.models.AnalyticsView;

import java.util.ArrayList;

public class ViewDAO {

    private AnalyticsDBHelper dbHelper;

    public ViewDAO(Context context) {
        dbHelper = AnalyticsDBHelper.getInstance(context);
    }

    /**
     * Builds one AnalyticsView per matching row, reuses the utmb argument instead of reading that
     * column, and closes the cursor in finally.
     */
    public ArrayList<AnalyticsView> findByUtmb(String utmb) {
        ArrayList<AnalyticsView> views = new ArrayList<>();

        String[] utmbSelectionArgs = { utmb };

        Cursor cursor = dbHelper.query("views_table",
                null, "utmb = ?", utmbSelectionArgs,
                null, null, null);

        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    long accessTime = cursor.getLong(cursor.getColumnIndex("access_time"));
                    String username = cursor.getString(cursor.getColumnIndex("username"));
                    String accessTimeString = cursor.getString(cursor.getColumnIndex("access_time_string"));
                    String page = cursor.getString(cursor.getColumnIndex("page"));
                    long duration = cursor.getLong(cursor.getColumnIndex("duration"));

                    AnalyticsView view = new AnalyticsView(accessTime, username, utmb, accessTimeString, page, duration);
                    views.add(view);
                }
            }
        } finally {
            cursor.close();
        }

        return views;
    }

    /**
     * Deletes views directly by their own username and time without touching sessions, so it can
     * run apart from SessionDAO.deleteByUsernameBefore.
     */
    public void deleteByUsernameBefore(String username, long accessTime) {
        // Strict less-than: with accessTime 500, a row at 499 is removed and a row at 500 stays.
        String[] whereSelectionArgs = { username, accessTime + "" };
        dbHelper.delete("views_table", "username = ? AND access_time <  ?", whereSelectionArgs);
    }
}
