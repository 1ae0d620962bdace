package app.dao;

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
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final d2.g_2 insertionAdapter;
    public final RankingsDeleteAll deleteAll;

    public RankingsCacheDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new d2.g_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `rankings_cache` (`eventId`,`rankingId`,`rankings`) VALUES (?,?,?)";
            }

            @Override
            public final void d(h2.f statement, Object entity) {
                RankingsCache cache = (RankingsCache) entity;
                statement.c0(1, cache.eventId);
                statement.c0(2, cache.rankingId);
                RankingsCacheDao dao = RankingsCacheDao.this;
                EventJsonConverter converter;
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.k(EventJsonConverter.class);
                    }
                    converter = dao.converters;
                }
                RankingPagedCollection rankings = cache.rankings;
                String json;
                if (rankings != null) {
                    json = converter.moshi.a(RankingPagedCollection.class).f(rankings);
                } else {
                    json = null;
                }
                if (json == null) {
                    statement.D(3);
                } else {
                    statement.u(3, json);
                }
            }
        };
        deleteAll = new RankingsDeleteAll(database);
    }

    @Override
    public final Object deleteEventList(DeleteRankingsContinuation continuation) {
        RankingsDeleteAllTask task = new RankingsDeleteAllTask(this);
        return w4.a_2.p(database, task, continuation);
    }

    @Override
    public final Object saveEventList(RankingsCache rankingsCache, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RankingsCacheDao dao = RankingsCacheDao.this;
                RoomDatabase db = dao.database;
                db.c();
                try {
                    dao.insertionAdapter.f(rankingsCache);
                    db.q();
                    return Unit.INSTANCE;
                } finally {
                    db.m();
                }
            }
        };
        return w4.a_2.p(this.database, task, continuation);
    }

    @Override
    public final Object getEventList(long rankingId, long eventId, Continuation<? super RankingsCache> continuation) {
        d2.q_2 query = d2.q_2.f(2, "SELECT * FROM rankings_cache WHERE rankingId=? AND eventId=? LIMIT 1");
        query.c0(1, rankingId);
        query.c0(2, eventId);
        CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RankingsCacheDao dao = RankingsCacheDao.this;
                Cursor cursor = ab.d_2.I(dao.database, query);
                Object result;
                try {
                    int eventIdIndex = ab.a_2.y(cursor, "eventId");
                    int rankingIdIndex = ab.a_2.y(cursor, "rankingId");
                    int rankingsIndex = ab.a_2.y(cursor, "rankings");
                    RankingPagedCollection collection = null;
                    result = null;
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
                                dao.converters = dao.database.k(EventJsonConverter.class);
                            }
                            converter = dao.converters;
                        }
                        if (json != null) {
                            collection = (RankingPagedCollection) converter.moshi.a(RankingPagedCollection.class).b(json);
                        }
                        result = new RankingsCache(storedEventId, storedRankingId, collection);
                    }
                } finally {
                    cursor.close();
                    query.p();
                }
                return result;
            }
        };
        return w4.a_2.o(this.database, signal, task, continuation);
    }
}
