/*
 * Room data access for the notifications_cache table, where each event's notification list is
 * stored as one JSON text column next to its eventId. Reads run through EventNotificationsQuery,
 * either as LiveData that reruns when the table is invalidated or once inside a coroutine. Writes
 * go through CoroutinesRoom on the write path. The EventJsonConverter used to serialize the list
 * is fetched from the database on first bind and kept in the converters field under this dao's
 * lock.
 */
package app.dao;

import dao.ApplicationDao;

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
import android.os.CancellationSignal;

import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Notification;
import app.json.EventJsonConverter;
import app.event.cache.NotificationsCache;

public final class NotificationCacheDaoImpl implements ApplicationDao {

    public final RoomDatabase database;

    /**
     * Its statement uses INSERT OR REPLACE, so a key conflict replaces the old row instead of
     * failing the insert.
     */
    public final EntityInsertionAdapter insertionAdapter;

    public final NotificationCacheDeleteAll deleteAdapter;

    /**
     * Null until the first bind needs it; it is filled under this dao's monitor and reused
     * afterwards.
     */
    public EventJsonConverter converters;

    public NotificationCacheDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `notifications_cache` (`eventId`,`notifications`) VALUES (?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object item) {
                NotificationsCache entity = (NotificationsCache) item;
                // Bind indexes are 1-based and follow the column list in createQuery: 1 is
                // eventId, 2 is the JSON.
                statement.bindLong(1, entity.eventId);
                EventJsonConverter converters = null;
                NotificationCacheDaoImpl owner = NotificationCacheDaoImpl.this;
                // the type converter is taken from the database once and cached on the dao
                synchronized(owner) {
                    if (owner.converters == null) {
                        owner.converters = owner.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = owner.converters;
                }
                List<Notification> notificationList = entity.notifications;

                // A null list binds SQL NULL rather than the JSON text null, while an empty list
                // is stored as "[]".
                ParameterizedType notificationType = Types.newParameterizedType(List.class, Notification.class);
                String notificationsJson = null;

                if (notificationList != null) {
                    String json = converters.moshi.adapter(notificationType).toJson(notificationList);
                    notificationsJson = json;
                }

                if (notificationsJson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, notificationsJson);
                }
            }
        };
        this.deleteAdapter = new NotificationCacheDeleteAll(database);
    }

    @Override
    public LiveData observeNotifications(long eventId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications_cache WHERE eventId=? LIMIT 1", 1);
        statement.bindLong(1, eventId);
        // Naming notifications_cache makes the invalidation tracker rerun the query after any
        // write to that table, so a save or a clear pushes a new value to observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"notifications_cache"}, new EventNotificationsQuery(this, statement));
    }

    @Override
    public Object getNotifications(long eventId, final Continuation<? super NotificationsCache> $completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications_cache WHERE eventId=? LIMIT 1", 1);
        statement.bindLong(1, eventId);
        // false marks this as a read, and the new CancellationSignal lets cancelling the coroutine
        // abort the running query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventNotificationsQuery(this, statement), $completion);
    }

    @Override
    public Object saveNotifications(final NotificationsCache entity, final Continuation<? super Unit> $completion) {
        // true sends the work down Room's write path. The explicit transaction inside makes the
        // insert atomic: setTransactionSuccessful must run before endTransaction, or the insert is
        // rolled back.
        return CoroutinesRoom.execute(this.database, true,
                new Callable() {

                    @Override
                    public final Object call() {
                        NotificationCacheDaoImpl dao = NotificationCacheDaoImpl.this;
                        RoomDatabase database = dao.database;
                        database.beginTransaction();

                        try {
                            dao.insertionAdapter.insert(entity);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                $completion
        );
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> operation) {
        // Runs ClearCallable, built with this dao, on the write path and resumes operation when it
        // completes.
        return CoroutinesRoom.execute(this.database, true,
                new ClearCallable(this),
                operation
        );
    }
}
