/*
 * Caches a paged ranking collection for each event and ranking pair in rankings_cache, storing the
 * collection as one JSON text column. saveEventList serialises and inserts it inside a
 * transaction, and getEventList reads one row by both ids and decodes it. deleteEventList passes
 * the shared DELETE statement to RankingsDeleteAllTask. The converter is fetched on first use and
 * kept in converters, guarded by the DAO's monitor on both the bind and read paths.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.event.cache.RankingsCache;
import app.json.EventJsonConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.RankingPagedCollection;

public final class RankingsCacheDao implements EventListDao {
    /**
     * Filled lazily under synchronized(this) by the first bind or read; null before that.
     */
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * RankingsDeleteAllTask acquires this statement and releases it around each run.
     */
    public final RankingsDeleteAll deleteAll;

    public RankingsCacheDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // Bind indexes 1 to 3 below follow this column order: eventId, rankingId,
                // rankings. A row that conflicts on a unique key is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `rankings_cache` (`eventId`,`rankingId`,`rankings`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                RankingsCache cache = (RankingsCache) entity;
                statement.bindLong(1, cache.eventId);
                statement.bindLong(2, cache.rankingId);
                RankingsCacheDao dao = RankingsCacheDao.this;
                EventJsonConverter converter;
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converter = dao.converters;
                }
                RankingPagedCollection rankings = cache.rankings;
                String json;
                if (rankings != null) {
                    // The collection is a single non-generic class, so a plain class adapter is
                    // enough, unlike the list columns in the other DAOs.
                    json = converter.moshi.adapter(RankingPagedCollection.class).toJson(rankings);
                } else {
                    json = null;
                }
                // Null rankings bind SQL NULL to slot 3; e.g. eventId 3, rankingId 7 and null
                // rankings store (3, 7, NULL).
                if (json == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, json);
                }
            }
        };
        deleteAll = new RankingsDeleteAll(database);
    }

    @Override
    public final Object deleteEventList(Continuation continuation) {
        RankingsDeleteAllTask task = new RankingsDeleteAllTask(this);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object saveEventList(RankingsCache rankingsCache, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RankingsCacheDao dao = RankingsCacheDao.this;
                RoomDatabase db = dao.database;
                // The transaction commits only if insert returns; an exception in binding skips
                // setTransactionSuccessful, and endTransaction then rolls back.
                db.beginTransaction();
                try {
                    dao.insertionAdapter.insert(rankingsCache);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    @Override
    public final Object getEventList(long rankingId, long eventId, Continuation<? super RankingsCache> continuation) {
        // Slots follow the WHERE clause with rankingId first, unlike the insert's eventId-first
        // order; getEventList(7, 3) binds 7 to slot 1 and 3 to slot 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM rankings_cache WHERE rankingId=? AND eventId=? LIMIT 1", 2);
        query.bindLong(1, rankingId);
        query.bindLong(2, eventId);
        CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() throws Exception {
                RankingsCacheDao dao = RankingsCacheDao.this;
                // This one-shot callable owns the query and releases it in finally, so each
                // getEventList call acquires its own.
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                Object result;
                try {
                    int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
                    int rankingIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rankingId");
                    int rankingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rankings");
                    RankingPagedCollection collection = null;
                    result = null;
                    // No matching row leaves result null; a row with NULL rankings gives a
                    // RankingsCache whose collection is null.
                    if (cursor.moveToFirst()) {
                        long storedEventId = cursor.getLong(eventIdIndex);
                        long storedRankingId = cursor.getLong(rankingIdIndex);
                        String json;
                        if (cursor.isNull(rankingsIndex)) {
                            json = null;
                        } else {
                            json = cursor.getString(rankingsIndex);
                        }
                        EventJsonConverter converter;
                        synchronized (dao) {
                            if (dao.converters == null) {
                                dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
                            }
                            converter = dao.converters;
                        }
                        if (json != null) {
                            collection = (RankingPagedCollection) converter.moshi.adapter(RankingPagedCollection.class).fromJson(json);
                        }
                        result = new RankingsCache(storedEventId, storedRankingId, collection);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        };
        // false means the read runs with no transaction; the CancellationSignal lets coroutine
        // cancellation abort the query.
        return CoroutinesRoom.execute(this.database, false, signal, task, continuation);
    }
}
