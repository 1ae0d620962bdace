/*
 * Stores and reads rows of the article table through Room. Writes go through insert, which runs
 * the insertion adapter inside a transaction on Room's coroutine executor. The adapter maps each
 * Article field onto the eleven placeholders of an INSERT OR REPLACE statement. Reads go through
 * getById, which hands a one-row query to ArticleQuery and wraps it in LiveData that Room re-runs
 * whenever the article table changes. The lazily fetched EventJsonConverter in _converters is
 * shared by the write path here and the read path in ArticleQuery, so both use the same instance
 * for published_from.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.ArticleType;

public final class ArticleDao2 implements ArticleDao {
    /**
     * Cached type converter that stays null until the first bind or read needs it. It is only read
     * and set while holding the lock on this DAO, so it is fetched from the database once and then
     * reused.
     */
    public EventJsonConverter _converters;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Article> insertionAdapter;

    public ArticleDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<Article>(roomDatabase) {
            @Override
            public final String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts on a unique key be overwritten
                // instead of failing the insert. The column order here fixes the bind indexes 1 to
                // 11 used in bind.
                return "INSERT OR REPLACE INTO `article` (`id`,`type`,`image_url`,`title`,`subtitle`,`contents`,`btn_text`,`btn_url`,`published_from`,`featured`,`sponsored`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Article article) {
                String typeValue;
                statement.bindLong(1, article.id);
                ArticleDao2 dao = ArticleDao2.this;
                ArticleType articleType = article.type;
                if (articleType == null) {
                    statement.bindNull(2);
                } else {
                    // The enum is stored by its constant name, and ArticleQuery maps the same two
                    // strings back. Any other constant throws here, so that article is never
                    // written.
                    switch (articleType) {
                        case GENERAL:
                            typeValue = "GENERAL";
                            break;
                        case FEATURED:
                            typeValue = "FEATURED";
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(String.valueOf(articleType)));
                    }
                    statement.bindString(2, typeValue);
                }
                String imageUrl = article.imageUrl;
                if (imageUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, imageUrl);
                }
                String title = article.title;
                if (title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, title);
                }
                String subtitle = article.subtitle;
                if (subtitle == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, subtitle);
                }
                String contents = article.contents;
                if (contents == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contents);
                }
                String btnText = article.btnText;
                if (btnText == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, btnText);
                }
                String btnUrl = article.btnUrl;
                if (btnUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, btnUrl);
                }
                EventJsonConverter converters;
                // Lazily fetches the converter under the DAO lock. ArticleQuery uses the same lock
                // and field, so reads and writes share one instance.
                synchronized (dao) {
                    if (dao._converters == null) {
                        dao._converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = dao._converters;
                }
                String formatDateTime = converters.formatDateTime(article.publishedFrom);
                // A null result from formatDateTime is stored as SQL NULL in published_from.
                if (formatDateTime == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, formatDateTime);
                }
                // Booleans are stored as 1 or 0, and ArticleQuery treats any nonzero value as
                // true.
                statement.bindLong(10, article.featured ? 1L : 0L);
                statement.bindLong(11, article.sponsored ? 1L : 0L);
            }
        };
        new ArticleDeleteAll(roomDatabase);
    }

    @Override
    public final LiveData<Article> getById(long id) {
        // Acquires a pooled query with one argument slot, which the ArticleQuery that receives it
        // releases when finalized. For getById(42) the SQL runs with id=42 and yields at most one
        // row.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM article WHERE id=? LIMIT 1", 1);
        statement.bindLong(1, id);
        // The LiveData re-runs ArticleQuery each time Room reports the article table invalidated,
        // for example after insert. It emits null when no row matches.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"article"}, new ArticleQuery(this, statement));
    }

    @Override
    public final Object insert(final Article article, Continuation<? super Unit> continuation) {
        // The caller suspends until the callable has run through Room's coroutine support.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                ArticleDao2 articleDao2 = ArticleDao2.this;
                RoomDatabase roomDatabase = articleDao2.database;
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally block rolls the write back.
                roomDatabase.beginTransaction();
                try {
                    articleDao2.insertionAdapter.insert(article);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }
}
