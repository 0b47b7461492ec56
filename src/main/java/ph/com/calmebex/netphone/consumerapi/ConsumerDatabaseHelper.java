/*
 * Manages one shared SQLite database named "consumer" at schema version 6, opened for writing when
 * the helper is first created. bulkInsert, query and delete each take one per-instance lock and
 * return 0 or null without touching anything if the connection is closed. The schema is nine
 * tables, each keyed by an autoincrement _id, and a version increase drops and recreates all of
 * them.
 */
package ph.com.calmebex.netphone.consumerapi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ph.com.calmebex.netphone.commons.base.IBaseDatabase;

public class ConsumerDatabaseHelper extends SQLiteOpenHelper implements IBaseDatabase {
    private SQLiteDatabase database;
    /**
     * Created by the first getInstance call; Contexts passed on later calls are ignored.
     */
    private static ConsumerDatabaseHelper instance;
    /**
     * Guards the three data methods; getDatabase itself runs without it.
     */
    private final Object lock = new Object();

    private ConsumerDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        // Opening here means the first getInstance call does disk work and may run onCreate or
        // onUpgrade.
        database = getDatabase();
    }

    public static synchronized ConsumerDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Raising this version triggers onUpgrade, which discards every stored row.
            instance = new ConsumerDatabaseHelper(context, "consumer", 6);
        }
        return instance;
    }

    @Override
    public int bulkInsert(String table, ContentValues[] contentValues) {
        // Counts only rows the insert accepted, because insert returns -1 on failure; for example,
        // three values with one missing a NOT NULL column return 2.
        int count = 0;
        synchronized (lock) {
            if (database.isOpen()) {
                database.beginTransaction();
                // A null array throws NullPointerException here; an empty array commits an empty
                // transaction and returns 0.
                for (ContentValues cv : contentValues) {
                    // SQLite uses the "nill" argument only when a ContentValues is empty.
                    count += database.insert(table, "nill", cv) == -1 ? 0 : 1;

                    // If another thread is waiting, this commits the rows so far and starts a new
                    // transaction, so a large batch is not all-or-nothing.
                    database.yieldIfContendedSafely();
                }
                database.setTransactionSuccessful();
                database.endTransaction();
            }
        }
        return count;
    }

    @Override
    public Cursor query(String table, String where, String[] whereArgs) {
        synchronized (lock) {
            if (database.isOpen()) {
                // Returns every column; empty group-by, having and order-by strings are treated
                // like null, so rows come back in no set order.
                return database.query(table, null, where, whereArgs, "", "", "");
            }
        }
        // Null when the database is closed, so callers must check before using the cursor.
        return null;
    }

    public SQLiteDatabase getDatabase() {
        // Reopens through getWritableDatabase when the connection is missing or closed, but the
        // data methods read the field directly and do not call this.
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database;
    }

    @Override
    public int delete(String table, String where, String[] whereArgs) {
        synchronized (lock) {
            // A null where clause deletes every row in the table; returns the number of rows
            // removed, or 0 when the database is closed.
            return database.isOpen() ? database.delete(table, where, whereArgs) : 0;
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The NOT NULL columns in these tables make inserts that lack them fail, and bulkInsert
        // counts such inserts as zero.
        db.execSQL("CREATE TABLE article (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " id INTEGER," +
                " icon TEXT," +
                " publish_date TEXT," +
                " banner TEXT," +
                " title TEXT," +
                " excerpt TEXT," +
                " body TEXT)");

        db.execSQL("CREATE TABLE banner (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " banner TEXT NOT NULL," +
                " type TEXT NOT NULL," +
                " extra TEXT," +
                " link TEXT," +
                " name TEXT)");

        db.execSQL("CREATE TABLE company (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " id INTEGER," +
                " company TEXT NOT NULL," +
                " icon TEXT NOT NULL," +
                " premium INTEGER," +
                " rewards INTEGER," +
                " category TEXT NOT NULL)");

        db.execSQL("CREATE TABLE mission (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " company TEXT," +
                " icon TEXT," +
                " action TEXT," +
                " event TEXT," +
                " points INTEGER," +
                " package TEXT," +
                " description TEXT," +
                " source TEXT," +
                " source_type TEXT," +
                " source_app TEXT NOT NULL," +
                " premium INTEGER)");

        db.execSQL("CREATE TABLE mission_history (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " company TEXT," +
                " icon TEXT," +
                " action TEXT," +
                " event TEXT," +
                " reward TEXT," +
                " description TEXT," +
                " transaction_date TEXT," +
                " status TEXT)");

        db.execSQL("CREATE TABLE package (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " name TEXT," +
                " balance TEXT," +
                " expiry TEXT," +
                " unit TEXT)");

        db.execSQL("CREATE TABLE promo (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " event_tag TEXT," +
                " source_key TEXT," +
                " sources TEXT)");

        db.execSQL("CREATE TABLE purchase_history (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " name TEXT NOT NULL," +
                " amount INTEGER," +
                " description TEXT," +
                " payment TEXT NOT NULL," +
                " transaction_date TEXT," +
                " transaction_time TEXT," +
                " status TEXT NOT NULL," +
                " brand TEXT," +
                " category TEXT," +
                " reference_number TEXT," +
                " coupon_code TEXT," +
                " icon_url TEXT," +
                " recredit INTEGER)");

        db.execSQL("CREATE TABLE reward (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " category TEXT NOT NULL," +
                " items TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Ignores oldVersion and newVersion: every table is dropped and rebuilt by onCreate, so
        // all cached rows are lost on any upgrade.
        String DB_DROP = "DROP TABLE IF EXISTS ";

        db.execSQL(DB_DROP + "article");
        db.execSQL(DB_DROP + "banner");
        db.execSQL(DB_DROP + "company");
        db.execSQL(DB_DROP + "mission");
        db.execSQL(DB_DROP + "mission_history");
        db.execSQL(DB_DROP + "package");
        db.execSQL(DB_DROP + "promo");
        db.execSQL(DB_DROP + "purchase_history");
        db.execSQL(DB_DROP + "reward");

        onCreate(db);
    }
}
