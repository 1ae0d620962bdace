/*
 * Stores and reads the single cached timeline through Room. Inserts bind a Timeline into an INSERT
 * OR REPLACE statement, writing pagination, header and updates as Moshi JSON and shortcuts as
 * text, all through a lazily fetched EventJsonConverter. observeTimeline wraps a one-row query in
 * LiveData that runs TimelineLoader again whenever the timeline table changes. Writes run as
 * coroutines inside transactions.
 */
package app.dao;

import dao.LocationDao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Timeline;
import nu.veldezo.event_core.data.model.TimelineHeaderComponent;
import nu.veldezo.shared.data.model.Pagination;

public final class TimelineDao implements LocationDao {
    /**
     * The cached type converter; it stays null until getConverters first fetches it from the
     * database, and it is guarded by the DAO's monitor.
     */
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final TimelineDeleteStatement deleteAdapter;

    public TimelineDao(RoomDatabase database) {
        this.database = database;
        // Because of INSERT OR REPLACE, a Timeline whose id already exists overwrites that row
        // instead of failing.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `timeline` (`id`,`pagination`,`header`,`shortcuts`,`updates`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                Timeline entity = (Timeline) o;
                // Bind positions are 1-based and follow the column order in createQuery: id,
                // pagination, header, shortcuts, updates.
                statement.bindLong(1, entity.id);
                EventJsonConverter converters = TimelineDao.getConverters(TimelineDao.this);
                Pagination pagination = entity.pagination;
                // A null pagination, or a null result from the serializer, is bound as SQL NULL
                // instead of a string.
                String json = pagination != null ? converters.moshi.adapter(Pagination.class).toJson(pagination) : null;
                if (json == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, json);
                }
                EventJsonConverter converters2 = TimelineDao.getConverters(TimelineDao.this);
                // The element type is built at runtime because a List's generic type is erased,
                // and Moshi needs it to choose the TimelineHeaderComponent adapter.
                ParameterizedType javaType = Types.newParameterizedType(List.class, TimelineHeaderComponent.class);
                List<TimelineHeaderComponent> list3 = entity.header;
                String json2 = list3 != null ? converters2.moshi.adapter(javaType).toJson(list3) : null;
                if (json2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, json2);
                }
                String formatShortcuts = TimelineDao.getConverters(TimelineDao.this).formatShortcuts(entity.shortcuts);
                if (formatShortcuts == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, formatShortcuts);
                }
                EventJsonConverter converters3 = TimelineDao.getConverters(TimelineDao.this);
                ParameterizedType javaType2 = Types.newParameterizedType(List.class, ListUpdate.class);
                List<ListUpdate> list4 = entity.updates;
                String json3 = list4 != null ? converters3.moshi.adapter(javaType2).toJson(list4) : null;
                if (json3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, json3);
                }
            }
        };
        this.deleteAdapter = new TimelineDeleteStatement(database);
    }

    /**
     * Fetches the converter from Room once and then reuses it; the null check runs under the DAO's
     * lock, so concurrent first calls assign it only once.
     */
    public static EventJsonConverter getConverters(TimelineDao timelineDao) {
        EventJsonConverter result;
        synchronized (timelineDao) {
            if (timelineDao.converters == null) {
                timelineDao.converters = timelineDao.database.getTypeConverter(EventJsonConverter.class);
            }
            result = timelineDao.converters;
        }
        return result;
    }

    @Override
    public LiveData observeTimeline() {
        // The query takes no bind arguments, hence 0, and LIMIT 1 keeps the result to at most one
        // timeline row.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM timeline LIMIT 1", 0);
        // Naming the timeline table makes the LiveData run TimelineLoader again after writes to
        // that table invalidate it.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"timeline"}, new TimelineLoader(this, acquire));
    }

    @Override
    public Object insert(final Timeline timeline, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable in its transaction context for this suspend
        // call.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                // The transaction commits only if the insert completes; an exception skips
                // setTransactionSuccessful, so endTransaction rolls the insert back.
                TimelineDao.this.database.beginTransaction();
                try {
                    TimelineDao.this.insertAdapter.insert(timeline);
                    TimelineDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TimelineDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation continuation) {
        // Deletion is handed to DeleteAllRacesCallable, which runs with the same transaction flag
        // as insert.
        DeleteAllRacesCallable clearCallable = new DeleteAllRacesCallable(this);
        return CoroutinesRoom.execute(this.database, true, clearCallable, continuation);
    }
}
