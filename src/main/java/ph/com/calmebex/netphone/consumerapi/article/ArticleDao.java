/*
 * Maps Article objects to rows of the "article" table and back, for the BaseDao base class. query,
 * insertAll and deleteAll are inherited from BaseDao, and getAll reads through query.
 */
package ph.com.calmebex.netphone.consumerapi.article;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.commons.base.BaseDao;
import ph.com.calmebex.netphone.consumerapi.article.model.Article;

public class ArticleDao extends BaseDao<Article> {

    public ArticleDao(Context context) {
        super(context);
    }

    @Override
    protected ContentValues toContentValues(Article article) {
        // A null article yields empty ContentValues instead of throwing.
        ContentValues contentValues = new ContentValues();
        if (article == null) {
            return contentValues;
        }
        // The id column is set only when the id is non-null and non-empty; otherwise the row is
        // written with no id value.
        if (null != article.getId() && !article.getId().isEmpty()) {
            contentValues.put("id", article.getId());
        }
        // The model's bannerUrl goes into the banner column, and parseCursor reads it back from
        // there. Renaming the column on only one side breaks the round trip.
        contentValues.put("icon", article.getIcon());
        contentValues.put("publish_date", article.getPublishDate());
        contentValues.put("banner", article.getBannerUrl());
        contentValues.put("title", article.getTitle());
        contentValues.put("excerpt", article.getExcerpt());
        return contentValues;
    }

    @Override
    protected String getTableName() {
        return "article";
    }

    @Override
    protected List<Article> parseCursor(Cursor cursor) {
        List<Article> list = new ArrayList<>();
        if (null == cursor) {
            return list;
        }
        // moveToFirst is false for an empty result, so an empty cursor gives an empty list, not
        // null.
        if (cursor.moveToFirst()) {
            do {
                Article article = new Article();
                // Each column name read here must match a key written in toContentValues.
                article.setId(cursor.getString(cursor.getColumnIndex("id")));
                article.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                article.setPublishDate(cursor.getString(cursor.getColumnIndex("publish_date")));
                article.setBannerUrl(cursor.getString(cursor.getColumnIndex("banner")));
                article.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                article.setExcerpt(cursor.getString(cursor.getColumnIndex("excerpt")));
                list.add(article);
            } while (cursor.moveToNext());
        }
        // The cursor is closed here, so callers must not use it after parseCursor returns.
        cursor.close();
        return list;
    }

    public List<Article> getAll() {
        // Passes null for both of query's arguments.
        return query(null, null);
    }
}
