/*
 * Stores and reads a favourite-events table, read as at most one row, keeping the List<Event> as
 * JSON text through the database's EventJsonConverter. Saving serialises the list while binding
 * the insert. observeEventCategories hands the SELECT to FavouriteEventsQuery for a LiveData, and
 * getEventCategories hands it to FavouriteEventsFetch for a single suspend read. Deleting runs a
 * shared statement. The binding code and both reader classes get the converter through
 * getConverters, which looks it up once under the DAO's lock.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.FavouriteEventsCache;
import app.json.EventJsonConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.Event;

public final class FavouriteEventsCacheDao implements EventCategoryDao {
    /**
     * Null until getConverters first fills it under the DAO's lock.
     */
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final FavouriteEventsDeleteAll deleteAllStatement;

    public FavouriteEventsCacheDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // A row that conflicts on a unique key is replaced instead of rejected, so saving
                // again overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `favourite_events_cache` (`id`,`events`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                FavouriteEventsCache cache = (FavouriteEventsCache) entity;
                statement.bindLong(1, cache.id);
                EventJsonConverter converter = FavouriteEventsCacheDao.getConverters(FavouriteEventsCacheDao.this);
                ParameterizedType type = Types.newParameterizedType(List.class, Event.class);
                List<Event> events = cache.events;
                String json;
                // A null list is bound as SQL NULL, not as the JSON text null; e.g. null events
                // bind NULL to slot 2, while two events bind their JSON array.
                if (events != null) {
                    json = converter.moshi.adapter(type).toJson(events);
                } else {
                    json = null;
                }
                if (json == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, json);
                }
            }
        };
        deleteAllStatement = new FavouriteEventsDeleteAll(database);
    }

    // Lazily fetches the type converter registered on the database.
    public static EventJsonConverter getConverters(FavouriteEventsCacheDao dao) {
        EventJsonConverter result;
        // Locking makes the check and the store one step, so concurrent threads end up sharing one
        // converter instance.
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
            }
            result = dao.converters;
        }
        return result;
    }

    @Override
    public final LiveData observeEventCategories() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favourite_events_cache LIMIT 1", 0);
        // Room re-runs the callable whenever favourite_events_cache is invalidated while the
        // LiveData is active, so the pooled query is kept rather than released here.
        return database.getInvalidationTracker().createLiveData(new String[]{"favourite_events_cache"}, new FavouriteEventsQuery(this, query));
    }

    @Override
    public final Object getEventCategories(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favourite_events_cache LIMIT 1", 0);
        // The signal lets coroutine cancellation abort the read; false opens no transaction, and
        // FavouriteEventsFetch releases the query after its single run.
        CancellationSignal signal = new CancellationSignal();
        FavouriteEventsFetch fetch = new FavouriteEventsFetch(this, query);
        return CoroutinesRoom.execute(database, false, signal, fetch, continuation);
    }

    @Override
    public final Object saveEventCategories(FavouriteEventsCache favouriteEventsCache, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                FavouriteEventsCacheDao dao = FavouriteEventsCacheDao.this;
                RoomDatabase db = dao.database;
                // If binding or serialising throws, setTransactionSuccessful is skipped and
                // endTransaction rolls back, leaving the table as it was.
                db.beginTransaction();
                try {
                    dao.insertionAdapter.insert(favouriteEventsCache);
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
    public final Object deleteEventCategories(Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                FavouriteEventsCacheDao dao = FavouriteEventsCacheDao.this;
                // Acquired before the transaction and released in finally after endTransaction, so
                // the shared statement goes back to the DAO even if the delete throws.
                SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    dao.deleteAllStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, task, continuation);
    }
}
