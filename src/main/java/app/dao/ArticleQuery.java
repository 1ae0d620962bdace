/*
 * Runs the one-row article query built by ArticleDao2.getById and turns the result into an
 * Article, or null when no row matches. Every column index is resolved by name first, so a missing
 * column fails before any row is read. It then decodes the type enum, the nullable strings, the
 * published_from text through the DAO's shared EventJsonConverter, and the two integer flags. The
 * pooled query is held for the life of this object, since the LiveData may call it many times, and
 * is released only in finalize.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.ZonedDateTime;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.ArticleType;

public final class ArticleQuery implements Callable<Article> {
    public final ArticleDao2 dao;
    public final RoomSQLiteQuery statement;

    public ArticleQuery(ArticleDao2 articleDao2, RoomSQLiteQuery roomQuery) {
        this.dao = articleDao2;
        this.statement = roomQuery;
    }

    @Override
    public final Article call() {
        ArticleType articleType;
        ArticleDao2 articleDao2 = this.dao;
        String publishedFrom = null;
        // maybeCopy is false and no cancellation signal is passed. The cursor is closed in the
        // finally block on every path, including when the enum check below throws.
        Cursor cursor = DBUtil.query(articleDao2.database, this.statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int contentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contents");
            int btnTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "btn_text");
            int btnUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "btn_url");
            int publishedFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "published_from");
            int featuredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
            int sponsoredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sponsored");
            Article article = null;
            // Only the first row is read, and LIMIT 1 makes it the only one. An empty result
            // leaves article null.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String typeValue = cursor.getString(typeIndex);
                // Reverses the mapping in ArticleDao2's bind: NULL gives a null type, and any
                // other string, such as general in lower case, throws.
                if (typeValue != null) {
                    if (typeValue.equals("FEATURED")) {
                        articleType = ArticleType.FEATURED;
                    } else if (!typeValue.equals("GENERAL")) {
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(typeValue));
                    } else {
                        articleType = ArticleType.GENERAL;
                    }
                } else {
                    articleType = null;
                }
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String contents = cursor.isNull(contentsIndex) ? null : cursor.getString(contentsIndex);
                String btnText = cursor.isNull(btnTextIndex) ? null : cursor.getString(btnTextIndex);
                String btnUrl = cursor.isNull(btnUrlIndex) ? null : cursor.getString(btnUrlIndex);
                // publishedFrom stays null when the column is NULL, and that null is what
                // parseDateTime receives.
                if (!cursor.isNull(publishedFromIndex)) {
                    publishedFrom = cursor.getString(publishedFromIndex);
                }
                EventJsonConverter converters;
                // Uses the same lazy, lock-guarded converter lookup as ArticleDao2, on the same
                // field.
                synchronized (articleDao2) {
                    if (articleDao2._converters == null) {
                        articleDao2._converters = articleDao2.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = articleDao2._converters;
                }
                ZonedDateTime parseDateTime = converters.parseDateTime(publishedFrom);
                boolean sponsored = false;
                // Any nonzero integer counts as true: a stored 1 or 2 gives true, and 0 gives
                // false.
                boolean featured = cursor.getInt(featuredIndex) != 0;
                if (cursor.getInt(sponsoredIndex) != 0) {
                    sponsored = true;
                }
                article = new Article(id, articleType, imageUrl, title, subtitle, contents, btnText, btnUrl, parseDateTime, featured, sponsored);
            }
            return article;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the pooled query to Room once this callable is garbage collected. The query must
     * stay bound until then because each LiveData refresh reuses it.
     */
    public final void finalize() {
        this.statement.release();
    }
}
