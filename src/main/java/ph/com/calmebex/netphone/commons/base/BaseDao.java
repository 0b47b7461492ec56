/*
 * Table-level data access base: subclasses name the table and convert between rows and objects,
 * while this class runs queries, bulk inserts and deletes through the shared consumer database
 * helper.
 */
package ph.com.calmebex.netphone.commons.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.ConsumerDatabaseHelper;

public abstract class BaseDao<T> {
    protected IBaseDatabase database;

    protected abstract String getTableName();

    protected abstract List<T> parseCursor(Cursor cursor);

    protected abstract ContentValues toContentValues(T object);

    public BaseDao(Context context) {
        database = ConsumerDatabaseHelper.getInstance(context);
    }

    public List query(String query, String[] argumentValues) {
        return parseCursor(database.query(getTableName(), query, argumentValues));
    }

    /**
     * Objects are converted in list order, one ContentValues each, so three objects give a
     * three-element array that goes to a single bulkInsert; the method returns that call's result.
     */
    public int insertAll(List<T> objects) {
        ContentValues[] contentValues = new ContentValues[objects.size()];

        for(int i = 0; i < objects.size(); i ++) {
            contentValues[i] = toContentValues(objects.get(i));
        }

        return database.bulkInsert(getTableName(), contentValues);
    }

    public int deleteAll() {
        return database.delete(getTableName(), null, null);
    }
}
