/*
 * Stores Rewards in the reward table as one row per category, with that category's items turned
 * into JSON text in a single column. toContentValues writes that JSON with Gson, and parseCursor
 * reads it back into a list of Rewards.Item. It does so with a type token built once in the
 * constructor.
 */
package ph.com.calmebex.netphone.consumerapi.shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.commons.base.BaseDao;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;

import timber.log.Timber;

public class RewardDao extends BaseDao<Rewards>{

    private Gson gson;
    private Type itemListType;

    public RewardDao(Context context) {
        super(context);
        gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop, so Gson builds Rewards.Item objects and not maps.
        itemListType = new TypeToken<ArrayList<Rewards.Item>>(){}.getType();
    }

    @Override
    protected ContentValues toContentValues(Rewards item) {
        ContentValues contentValues = new ContentValues();
        if(item==null){
            return contentValues;
        }
        contentValues.put("category", item.getCategory());
        // reward items are stored as a JSON array in a single column
        contentValues.put("items", gson.toJson(item.getItems()));
        // Logs the whole row, including the items JSON, at debug level through Timber.
        Timber.d("contentValues: " + contentValues);
        return contentValues;
    }

    @Override
    protected String getTableName() {
        return "reward";
    }

    @Override
    protected List<Rewards> parseCursor(Cursor cursor) {
        List<Rewards> results = new ArrayList<>();
        if(cursor==null){
            return results;
        }
        if (cursor.moveToFirst()) {
            do {
                String category = cursor.getString(cursor.getColumnIndex("category"));
                String items = cursor.getString(cursor.getColumnIndex("items"));
                // Items are parsed with the same Gson instance that wrote them. A column holding
                // the JSON text null gives a null item list.
                List<Rewards.Item> itemList = gson.fromJson(items, itemListType);
                Rewards newItem = new Rewards(category, itemList);
                results.add(newItem);
            } while (cursor.moveToNext());
        }
        // The cursor is closed after reading. A null cursor returns early, before this line.
        cursor.close();
        return results;
    }

    /**
     * Passes null for both query arguments and returns the list that parseCursor builds.
     */
    public List<Rewards> findAll(){
        return query(null, null);
    }

}
