/*
 * Maps Mission objects to and from rows of the mission table for BaseDao. toContentValues turns a
 * mission into column values for writing, parseCursor turns every row of a query result back into
 * missions, and getAll runs the inherited query. The column names in the two mapping methods must
 * stay identical, since one writes what the other reads.
 */
package ph.com.calmebex.netphone.consumerapi.rewards;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.commons.base.BaseDao;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;

public class MissionDao extends BaseDao<Mission> {

    public MissionDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        // Table name used by the inherited BaseDao operations.
        return "mission";
    }

    @Override
    protected ContentValues toContentValues(Mission mission) {
        ContentValues missionContentValues = new ContentValues();
        // A null mission yields an empty set of values rather than an exception.
        if (mission == null) {
            return missionContentValues;
        }
        missionContentValues.put("company", mission.getCompany());
        missionContentValues.put("icon", mission.getIcon());
        missionContentValues.put("action", mission.getAction());
        missionContentValues.put("event", mission.getEvent());
        missionContentValues.put("points", mission.getPoints());
        // The package column holds the display name, while the app package name goes to
        // source_app.
        missionContentValues.put("package", mission.getPackageDisplayName());
        missionContentValues.put("description", mission.getDescription());
        missionContentValues.put("source", mission.getSource());
        missionContentValues.put("source_type", mission.getSourceType());
        missionContentValues.put("source_app", mission.getAppPackageName());
        missionContentValues.put("premium", mission.getPremium());
        return missionContentValues;
    }

    @Override
    protected List<Mission> parseCursor(Cursor cursor) {
        List<Mission> missions = new ArrayList<>();
        // A null cursor gives an empty list. An empty cursor fails moveToFirst and also gives an
        // empty list, after it is closed.
        if (cursor == null) {
            return missions;
        }
        if (cursor.moveToFirst()) {
            do {
                Mission mission = new Mission();
                // getColumnIndex returns -1 for a column missing from the result, so every column
                // read here has to be in the query's projection.
                mission.setCompany(cursor.getString(cursor.getColumnIndex("company")));
                mission.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                mission.setAction(cursor.getString(cursor.getColumnIndex("action")));
                mission.setEvent(cursor.getString(cursor.getColumnIndex("event")));
                // points and premium are read back as ints, matching how they are written.
                mission.setPoints(cursor.getInt(cursor.getColumnIndex("points")));
                mission.setPackageDisplayName(cursor.getString(cursor.getColumnIndex("package")));
                mission.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                mission.setSource(cursor.getString(cursor.getColumnIndex("source")));
                mission.setAppPackageName(cursor.getString(cursor.getColumnIndex("source_app")));
                mission.setPremium(cursor.getInt(cursor.getColumnIndex("premium")));
                mission.setSourceType(cursor.getString(cursor.getColumnIndex("source_type")));
                missions.add(mission);
            } while (cursor.moveToNext());
        }
        // The cursor is closed here, so callers must not use it after this method returns.
        cursor.close();
        return missions;
    }

    public List<Mission> getAll() {
        // Passes null for both query arguments; the list is whatever parseCursor builds from the
        // result.
        return query(null, null);
    }

}
