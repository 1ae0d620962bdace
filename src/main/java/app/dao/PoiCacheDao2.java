/*
 * Caches points of interest per race and event in poi_cache, storing the list as JSON.
 * savePoiCache runs the insertion adapter in a transaction, and deleteAll delegates to
 * PoiCacheClearCallable with the shared delete statement; both go through Room's coroutine
 * executor. getByRaceAndEvent wraps a one-row query in LiveData backed by PoiCacheQueryCallable,
 * which refreshes whenever poi_cache changes. _converters is fetched lazily under the DAO lock,
 * and its Moshi instance serializes the list.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.data.model.PoiCache;

public final class PoiCacheDao2 implements PoiCacheDao {
    public EventJsonConverter _converters;
    /**
     * A single compiled DELETE statement, shared by all deleteAll calls through acquire and
     * release.
     */
    public final PoiCacheDeleteAll deleteAdapter;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PoiCache> insertionAdapter;

    public PoiCacheDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<PoiCache>(roomDatabase) {
            @Override
            public final String createQuery() {
                // eventId and raceId are bound first and second, and a conflicting row is
                // replaced.
                return "INSERT OR REPLACE INTO `poi_cache` (`eventId`,`raceId`,`pois`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, PoiCache poiCache) {
                statement.bindLong(1, poiCache.eventId);
                statement.bindLong(2, poiCache.raceId);
                PoiCacheDao2 dao = PoiCacheDao2.this;
                EventJsonConverter converters;
                synchronized (dao) {
                    if (dao._converters == null) {
                        dao._converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = dao._converters;
                }
                // Builds the runtime type List<Poi> so the Moshi adapter serializes the list with
                // its element type. A null list skips Moshi and is stored as SQL NULL.
                ParameterizedType listType = Types.newParameterizedType(List.class, Poi.class);
                List<Poi> pois = poiCache.pois;
                String formatPois;
                if (pois != null) {
                    formatPois = converters.moshi.adapter(listType).toJson(pois);
                } else {
                    formatPois = null;
                }
                if (formatPois == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, formatPois);
                }
            }
        };
        this.deleteAdapter = new PoiCacheDeleteAll(roomDatabase);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // Suspends the caller until PoiCacheClearCallable has emptied the table.
        return CoroutinesRoom.execute(this.database, true, new PoiCacheClearCallable(this), continuation);
    }

    @Override
    public final LiveData<PoiCache> getByRaceAndEvent(long raceId, long eventId) {
        // The bind order follows the SQL, raceId then eventId, which differs from the insert
        // column order. Example: getByRaceAndEvent(7, 3) binds 7 to raceId and 3 to eventId.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM poi_cache WHERE raceId=? AND eventId=? LIMIT 1", 2);
        statement.bindLong(1, raceId);
        statement.bindLong(2, eventId);
        // PoiCacheQueryCallable receives the bound query. The LiveData re-runs it whenever
        // poi_cache is invalidated, for example after savePoiCache or deleteAll.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"poi_cache"}, new PoiCacheQueryCallable(this, statement));
    }

    @Override
    public final Object savePoiCache(final PoiCache poiCache, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                PoiCacheDao2 poiCacheDao2 = PoiCacheDao2.this;
                RoomDatabase roomDatabase = poiCacheDao2.database;
                // A failed insert leaves the transaction unmarked, so endTransaction rolls it
                // back.
                roomDatabase.beginTransaction();
                try {
                    poiCacheDao2.insertionAdapter.insert(poiCache);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }
}
