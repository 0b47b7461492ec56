/*
 * Maps TransactionHistory objects to and from rows of the purchase_history table for BaseDao.
 * toContentValues turns one item into column values for writing, and parseCursor turns a query
 * cursor back into a list. findAll runs the base query and returns that list. The column names in
 * both mappings must stay identical, or values written under one name will not be read back.
 */
package ph.com.calmebex.netphone.consumerapi.shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.commons.base.BaseDao;
import ph.com.calmebex.netphone.consumerapi.shop.model.TransactionHistory;

public class PurchaseHistoryDao extends BaseDao<TransactionHistory>{

    public PurchaseHistoryDao(Context context) {
        super(context);
    }

    @Override
    protected ContentValues toContentValues(TransactionHistory item) {
        ContentValues contentValues = new ContentValues();
        // A null item gives an empty ContentValues rather than an exception.
        if(item==null){
            return contentValues;
        }
        // Keys are column names. Coupon and icon are stored under coupon_code and icon_url, and
        // parseCursor reads them back by those same names.
        contentValues.put("name", item.getName());
        contentValues.put("amount", item.getAmount());
        contentValues.put("description", item.getDescription());
        contentValues.put("payment", item.getPayment());
        contentValues.put("transaction_date", item.getTransactionDate());
        contentValues.put("transaction_time", item.getTransactionTime());
        contentValues.put("status", item.getStatus());
        contentValues.put("brand", item.getBrand());
        contentValues.put("category", item.getCategory());
        contentValues.put("coupon_code", item.getCoupon());
        contentValues.put("reference_number", item.getReferenceNumber());
        contentValues.put("icon_url", item.getIcon());
        contentValues.put("recredit", item.getRecredit());
        return contentValues;
    }

    @Override
    protected String getTableName() {
        return "purchase_history";
    }

    @Override
    protected List<TransactionHistory> parseCursor(Cursor cursor) {
        List<TransactionHistory> results = new ArrayList<>();
        // A null cursor gives an empty list, and there is nothing to close.
        if(cursor==null){
            return results;
        }
        // moveToFirst returns false on an empty cursor, so the loop body never runs and an empty
        // list is returned.
        if (cursor.moveToFirst()) {
            do {
                TransactionHistory newItem = new TransactionHistory();
                // getColumnIndex returns -1 for a missing column, and reading at -1 throws, so
                // every column named here must exist in the table.
                newItem.setName(cursor.getString(cursor.getColumnIndex("name")));
                // amount and recredit are read with getInt, while every other column is read as a
                // string.
                newItem.setAmount(cursor.getInt(cursor.getColumnIndex("amount")));
                newItem.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                newItem.setPayment(cursor.getString(cursor.getColumnIndex("payment")));
                newItem.setTransactionDate(cursor.getString(cursor.getColumnIndex("transaction_date")));
                newItem.setTransactionTime(cursor.getString(cursor.getColumnIndex("transaction_time")));
                newItem.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                newItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                newItem.setBrand(cursor.getString(cursor.getColumnIndex("brand")));
                newItem.setCoupon(cursor.getString(cursor.getColumnIndex("coupon_code")));
                newItem.setReferenceNumber(cursor.getString(cursor.getColumnIndex("reference_number")));
                newItem.setIcon(cursor.getString(cursor.getColumnIndex("icon_url")));
                newItem.setRecredit(cursor.getInt(cursor.getColumnIndex("recredit")));
                results.add(newItem);
            } while (cursor.moveToNext());
        }
        // The cursor is closed here, so callers must not use it after parseCursor returns.
        cursor.close();
        return results;
    }

    /**
     * Passes null for both arguments of the base query and returns the list it produces.
     */
    public List<TransactionHistory> findAll(){
        return query(null, null);
    }
}
