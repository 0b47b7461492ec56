package com.selvarex.analytics.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvarex.analytics.utilities.VoyagerAnalyticsLog;

/**
 * Shared helper holding one writable connection for its whole lifetime. Every DAO goes through
 * this instance.
 */
public class AnalyticsDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "AnalyticsDB";
    /**
     * Raising this runs onUpgrade, which drops every table and its data.
     */
    private static final int DATABASE_VERSION = 2;

    private SQLiteDatabase database;

    private static AnalyticsDBHelper instance;

    private static final String TAG = "AnalyticsDBHelper";

    Context context;

    private AnalyticsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

        if (database != null) {
            database.close();
        }

        database = getWritableDatabase();
        // SQLite leaves foreign keys off on each new connection. This is what makes the ON DELETE
        // CASCADE clauses below take effect on this connection.
        database.execSQL("PRAGMA foreign_keys = ON;");
    }

    /**
     * Only the first context passed is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static synchronized AnalyticsDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsDBHelper(context);
        }

        return instance;
    }

    /**
     * Synchronized on the helper, so queries and deletes through it run one at a time. Rows are
     * not de-duplicated and no limit is applied.
     */
    public synchronized Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return database.query(false, table, columns, selection, selectionArgs, groupBy, having, orderBy, null);
    }

    /**
     * True only when at least one row was removed.
     */
    public synchronized boolean delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs) > 0;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // sets up users table (username is unique)
        db.execSQL("CREATE TABLE IF NOT EXISTS users_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,username TEXT UNIQUE);");

        // sets up sessions table (utmb is unique and is referenced by views and events)
        // username references users (has to be a username that exists in user table)
        // if a username is deleted, all sessions with this username will be deleted
        db.execSQL("CREATE TABLE IF NOT EXISTS sessions_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,access_time INTEGER NOT NULL,username TEXT,utmb TEXT NOT NULL UNIQUE,FOREIGN KEY (username) REFERENCES users_table(username) ON DELETE CASCADE);");

        // sets up views table (id is primary key)
        // references sessions (utmb is foreign key that needs to be in session table)
        // if a utmb is deleted from a session, then there should be no views with that utmb
        db.execSQL("CREATE TABLE IF NOT EXISTS views_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,access_time INTEGER NOT NULL,username TEXT, utmb TEXT NOT NULL,access_time_string TEXT NOT NULL,page TEXT NOT NULL,duration INTEGER NOT NULL,FOREIGN KEY (utmb) REFERENCES sessions_table(utmb) ON DELETE CASCADE);");

        // sets up events table (id is primary key)
        // references sessions (utmb is foreign key that needs to be in session table)
        // if a utmb is deleted from a session, then there should be no events with that utmb
        db.execSQL("CREATE TABLE IF NOT EXISTS events_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,access_time INTEGER NOT NULL,username TEXT, utmb TEXT NOT NULL,access_time_string TEXT NOT NULL,event TEXT NOT NULL,payload TEXT NOT NULL,duration INTEGER NOT NULL,FOREIGN KEY (utmb) REFERENCES sessions_table(utmb) ON DELETE CASCADE);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade discards all stored analytics rather than migrating it.
        VoyagerAnalyticsLog.warn(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

        db.execSQL("DROP TABLE IF EXISTS users_table");
        db.execSQL("DROP TABLE IF EXISTS sessions_table");
        db.execSQL("DROP TABLE IF EXISTS views_table");
        db.execSQL("DROP TABLE IF EXISTS events_table");

        onCreate(db);
    }
}
