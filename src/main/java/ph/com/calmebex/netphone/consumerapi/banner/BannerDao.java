/*
 * Maps Banner objects to and from rows of the banner table for the inherited BaseDao. Reads turn
 * each cursor row into a Banner with a nested Detail, and writes flatten a Banner and its Detail
 * into one ContentValues of up to five columns whose names match the Gson keys.
 */
package ph.com.calmebex.netphone.consumerapi.banner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.commons.base.BaseDao;
import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;

public class BannerDao extends BaseDao<Banner> {

    public BannerDao(Context context) {
        super(context);
    }

    @Override
    protected List<Banner> parseCursor(Cursor cursor) {
        List<Banner> banners = new ArrayList<>();

        // A null cursor yields an empty list, never null.
        if (cursor == null) return banners;

        // moveToFirst is false on an empty cursor, so the loop is skipped and the empty list is
        // returned once the cursor is closed.
        if (cursor.moveToFirst()) {
            do {
                // get banner
                Banner banner = new Banner();
                banner.setBannerUrl(cursor.getString(cursor.getColumnIndex("banner")));
                banner.setBannerType(cursor.getString(cursor.getColumnIndex("type")));

                // get banner details
                Banner.Detail bannerDetail = new Banner.Detail();
                bannerDetail.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
                bannerDetail.setLink(cursor.getString(cursor.getColumnIndex("link")));
                bannerDetail.setName(cursor.getString(cursor.getColumnIndex("name")));

                // build banner
                banner.setDetails(bannerDetail);

                // add to list
                banners.add(banner);
            } while (cursor.moveToNext());
        }

        // The cursor is closed here, so the caller must not use it after this method returns.
        cursor.close();

        return banners;
    }

    @Override
    protected ContentValues toContentValues(Banner model) {
        ContentValues cValues = new ContentValues();

        // A null model gives empty ContentValues instead of throwing.
        if (model == null) return cValues;

        cValues.put("banner", model.getBannerUrl());
        cValues.put("type", model.getBannerType());

        Banner.Detail bannerDetail = model.getDetails();
        // Without details, only the banner and type columns are set, and extra, link and name are
        // left out of the values.
        if (bannerDetail == null) return cValues;

        cValues.put("extra", bannerDetail.getExtra());
        cValues.put("link", bannerDetail.getLink());
        cValues.put("name", bannerDetail.getName());

        return cValues;
    }

    @Override
    protected String getTableName() {
        return "banner";
    }

    public List<Banner> getAll() {
        return query(null, null);
    }
}
