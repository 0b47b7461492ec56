/*
 * Maps AccomplishedMission objects to and from rows of the mission_history table for BaseDao.
 * toContentValues writes eight columns, and parseCursor reads the same eight back as strings and
 * passes them to the AccomplishedMission constructor. Column names and constructor argument order
 * therefore have to stay in step.
 */
package ph.com.calmebex.netphone.consumerapi.rewards;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.commons.base.BaseDao;
import ph.com.calmebex.netphone.consumerapi.rewards.model.AccomplishedMission;

public class MissionHistoryDao extends BaseDao<AccomplishedMission> {

    public MissionHistoryDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return "mission_history";
    }

    @Override
    protected ContentValues toContentValues(AccomplishedMission mission) {
        ContentValues missionContentValues = new ContentValues();
        // Null input gives empty values, not an exception.
        if (mission == null) {
            return missionContentValues;
        }
        missionContentValues.put("company", mission.getCompany());
        missionContentValues.put("icon", mission.getIcon());
        missionContentValues.put("action", mission.getAction());
        missionContentValues.put("event", mission.getEvent());
        // reward and transaction_date are read back with getString, so whatever is stored here
        // comes back as text.
        missionContentValues.put("reward", mission.getReward());
        missionContentValues.put("description", mission.getDescription());
        missionContentValues.put("transaction_date", mission.getTransactionDate());
        missionContentValues.put("status", mission.getStatus());
        return missionContentValues;
    }


    @Override
    protected List<AccomplishedMission> parseCursor(Cursor cursor) {
        List<AccomplishedMission> missions = new ArrayList<>();
        if (cursor == null) {
            return missions;
        }
        // An empty result skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                String company = cursor.getString(cursor.getColumnIndex("company"));
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                String action = cursor.getString(cursor.getColumnIndex("action"));
                String event = cursor.getString(cursor.getColumnIndex("event"));
                String reward = cursor.getString(cursor.getColumnIndex("reward"));
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String transactionDate = cursor.getString(cursor.getColumnIndex("transaction_date"));
                String status = cursor.getString(cursor.getColumnIndex("status"));
                // Arguments are positional and all Strings, so swapping two of them would still
                // compile but fill the wrong fields.
                missions.add(new AccomplishedMission(
                        company,
                        icon,
                        action,
                        event,
                        reward,
                        description,
                        transactionDate,
                        status
                ));
            } while (cursor.moveToNext());
        }
        // Closed after reading; a null cursor returns earlier without anything to close.
        cursor.close();
        return missions;
    }

    public List<AccomplishedMission> getAll() {
        // Passes null for both query arguments and returns the parsed list.
        return query(null, null);
    }

}
