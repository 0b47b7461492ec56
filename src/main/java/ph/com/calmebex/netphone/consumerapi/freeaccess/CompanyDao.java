/*
 * Maps Partner objects to and from rows of the "company" table for the BaseDao base class. The
 * base class calls toContentValues when it writes and parseCursor when it reads. getAll reads the
 * table through the base query method, passing null for both of its arguments.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.commons.base.BaseDao;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;

public class CompanyDao extends BaseDao<Partner> {

    public CompanyDao(Context context) {
        super(context);
    }

    @Override
    protected ContentValues toContentValues(Partner partner) {
        ContentValues values = new ContentValues();
        // A null partner gives an empty ContentValues instead of throwing.
        if(partner == null) {
            return values;
        }
        // The id column is written only when the partner has a non-empty id, so a null or empty id
        // leaves that column out.
        if(partner.getId() != null && !partner.getId().isEmpty()){
            values.put("id",partner.getId());
        }
        values.put("company", partner.getCompany());
        values.put("icon", partner.getIcon());
        values.put("premium", partner.getPremium());
        values.put("rewards", partner.getRewards());
        values.put("category", partner.getCategory());
        return values;
    }

    @Override
    protected String getTableName() {
        return "company";
    }

    @Override
    protected List<Partner> parseCursor(Cursor cursor) {
        List<Partner> companies = new ArrayList<>();
        if(cursor == null){
            return companies;
        }
        // moveToFirst returns false on an empty result, so an empty cursor gives an empty list.
        // Each pass of the loop builds one Partner from the current row.
        if (cursor.moveToFirst()) {
            do {
                Partner company = new Partner();
                company.setId(cursor.getString(cursor.getColumnIndex("id")));
                company.setCompany(cursor.getString(cursor.getColumnIndex("company")));
                company.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                // premium and rewards are read as ints; the other columns are read as strings.
                company.setPremium(cursor.getInt(cursor.getColumnIndex("premium")));
                company.setRewards(cursor.getInt(cursor.getColumnIndex("rewards")));
                company.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                companies.add(company);
            } while (cursor.moveToNext());
        }
        // The cursor is closed here, so a caller must not use it after passing it in.
        cursor.close();
        return companies;
    }

    public List<Partner> getAll(){
        return query(null,null);
    }
}
