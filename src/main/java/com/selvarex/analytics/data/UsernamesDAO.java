/*
 * Lists and removes entries of the users table through the shared database helper.
 */
package com.selvarex.analytics.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class UsernamesDAO {

    private AnalyticsDBHelper dbHelper;

    public UsernamesDAO(Context context) {
        dbHelper = AnalyticsDBHelper.getInstance(context);
    }

    /**
     * Returns every stored username in the order the query yields them, or an empty list if the
     * table is empty.
     */
    public ArrayList<String> getUsernames() {
        ArrayList<String> usernames = new ArrayList<>();

        Cursor cursor = dbHelper.query("users_table",
                null, null, null, null, null, null);

        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String username = cursor.getString(cursor.getColumnIndex("username"));
                    usernames.add(username);
                }
            }
        } finally {
            cursor.close();
        }

        return usernames;
    }

    /**
     * Cascades through foreign keys to the user's sessions and, from those, to their views and
     * events.
     */
    public void deleteByUsername(String username) {
        String[] whereSelectionArgs = { username };
        dbHelper.delete("users_table", "username = ?",
                whereSelectionArgs);
    }
}
