/*
 * Stores race timetables in the timetable_cache table, with the race id in raceId and the
 * timetable item list as Moshi JSON in items. saveRace writes through an INSERT OR REPLACE adapter
 * inside an explicit transaction, and observeRace returns a Flow that re-runs a one-row lookup by
 * raceId whenever the table changes. The EventJsonConverter is fetched from the database on the
 * first insert and cached in a field.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.TimetableCache;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.TimetableItem;

public final class TimetableCacheRoomDao implements RaceDao2 {
    /**
     * Cached converter; stays null until the first bind call fills it.
     */
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;

    public TimetableCacheRoomDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes a row that clashes on a unique constraint be replaced rather
                // than fail the insert.
                return "INSERT OR REPLACE INTO `timetable_cache` (`raceId`,`items`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                TimetableCache timetableCache = (TimetableCache) item;
                statement.bindLong(1, timetableCache.raceId);
                TimetableCacheRoomDao timetableDao = TimetableCacheRoomDao.this;
                // Room type converters are fetched lazily from the database
                EventJsonConverter converter;
                // Locking on the dao makes the null check and the assignment one step, so
                // concurrent binds fetch and store a single converter.
                synchronized (timetableDao) {
                    if (timetableDao.converters == null) {
                        timetableDao.converters = timetableDao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converter = timetableDao.converters;
                }
                // The parameterized List<TimetableItem> type makes Moshi encode each element with
                // the TimetableItem adapter, which a raw List type would not.
                ParameterizedType listType = Types.newParameterizedType(List.class, TimetableItem.class);
                List<TimetableItem> items = timetableCache.items;
                String fpTimetableToString;
                if (items != null) {
                    fpTimetableToString = converter.moshi.adapter(listType).toJson(items);
                } else {
                    fpTimetableToString = null;
                }
                // A null item list binds NULL; an empty list is written as the JSON text of an
                // empty array.
                if (fpTimetableToString == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fpTimetableToString);
                }
            }
        };
        new DeleteTimetableCacheQuery(database);
    }

    @Override
    public final Object saveRace(final TimetableCache cache, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TimetableCacheRoomDao timetableDao = TimetableCacheRoomDao.this;
                RoomDatabase roomDatabase = timetableDao.database;
                // The insert runs inside its own transaction; if it throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back.
                roomDatabase.beginTransaction();
                try {
                    timetableDao.insertionAdapter.insert(cache);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        // The true argument has Room run the callable in a transaction context; the coroutine
        // resumes with Unit.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow observeRace(long raceId) {
        // LIMIT 1 caps the result at one row for the bound raceId.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM timetable_cache WHERE raceId=? LIMIT 1", 1);
        query.bindLong(1, raceId);
        // The false argument queries without a transaction, and naming timetable_cache makes the
        // Flow re-run the query after each write to that table.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"timetable_cache"}, new TimetableCallable(this, query));
    }
}
