/*
 * Maps MinPackages.Package objects to and from rows of the package table through the
 * toContentValues, getTableName and parseCursor hooks that BaseDao declares. Each row has name,
 * balance, expiry and unit columns, and all four are read back as strings. getPackages returns
 * every stored package through BaseDao.query.
 */
package ph.com.calmebex.netphone.consumerapi.subscription;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.commons.base.BaseDao;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;

public class PackageDao extends BaseDao<MinPackages.Package> {

    public PackageDao(Context context) {
        super(context);
    }

    @Override
    protected ContentValues toContentValues(MinPackages.Package packages) {
        ContentValues values = new ContentValues();

        // A null package yields an empty ContentValues instead of throwing.
        if (packages == null) {
            return values;
        }

        values.put("name", packages.getName());
        values.put("balance", packages.getBalance());
        values.put("expiry", packages.getExpiry());
        values.put("unit", packages.getUnit());

        return values;
    }

    @Override
    protected String getTableName() {
        return "package";
    }

    @Override
    protected List<MinPackages.Package> parseCursor(Cursor cursor) {

        List<MinPackages.Package> models = new ArrayList<MinPackages.Package>();

        if (cursor == null) {
            return models;
        }

        // moveToFirst is false for an empty result, so zero rows give an empty list. Neither an
        // empty result nor a null cursor ever produces null.
        if (cursor.moveToFirst()) {
            do {
                MinPackages.Package item = new MinPackages.Package();

                item.setName(cursor.getString(cursor.getColumnIndex("name")));
                item.setBalance(cursor.getString(cursor.getColumnIndex("balance")));
                item.setExpiry(cursor.getString(cursor.getColumnIndex("expiry")));
                item.setUnit(cursor.getString(cursor.getColumnIndex("unit")));

                models.add(item);
            } while (cursor.moveToNext());
        }

        // The cursor is closed here, so callers must not use it after parseCursor returns. A null
        // cursor returns before this point.
        cursor.close();
        return models;
    }

    public List<MinPackages.Package> getPackages() {
        return query(null, null);
    }
}
