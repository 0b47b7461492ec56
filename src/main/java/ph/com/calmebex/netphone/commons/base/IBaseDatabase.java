/*
 * Database operations on a named table, as used by BaseDao: bulk insert returning an int, a
 * selection query returning a cursor, and delete.
 */
package ph.com.calmebex.netphone.commons.base;

import android.content.ContentValues;
import android.database.Cursor;

public interface IBaseDatabase {
    int bulkInsert(String tableName, ContentValues[] contentValues);
    Cursor query(String tableName, String query, String[] argumentValues);
    int delete(String tableName, String whereClause, String[] whereArgs);
}
