/*
 * Stores and reads one EventSettingsCache row per event in anonymous_settings, with the settings
 * object kept as JSON text. Writes go through the insertion adapter, which serializes with the
 * Moshi instance inside the database's EventJsonConverter. Reads turn the text back into settings
 * through the same converter's parseEventSettings. The converter is looked up lazily and cached on
 * the DAO under its own monitor, and the adapter and every read task share it. Each suspending
 * method hands a Callable to CoroutinesRoom.execute; inserts and the clear run inside a
 * transaction, so they either commit whole or roll back.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.event.cache.EventSettingsCache;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.EventSettings;

public final class AnonymousSettingsDao2 implements AnonymousSettingsDao {
    /**
     * Stays null until the first bind or read needs the converter; getConverters then fills it and
     * every later call reuses it.
     */
    public EventJsonConverter converters;
    public final RoomDatabase database;
    /**
     * Binds eventId at position 1 and the settings JSON, or SQL NULL, at position 2. Because the
     * statement is INSERT OR REPLACE, a row that conflicts on a unique key is replaced rather than
     * raising an error.
     */
    public final EntityInsertionAdapter insertionAdapter;
    public final AnonymousSettingsClearStatement deleteStatement;

    public AnonymousSettingsDao2(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `anonymous_settings` (`eventId`,`settings`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                EventSettingsCache entity = (EventSettingsCache) item;
                statement.bindLong(1, entity.eventId);
                EventJsonConverter result = getConverters(AnonymousSettingsDao2.this);
                EventSettings settings = entity.settings;
                String json;
                if (settings != null) {
                    // A null settings object is bound as SQL NULL rather than as JSON text, so a
                    // later read sees isNull and passes null to parseEventSettings.
                    json = result.moshi.adapter(EventSettings.class).toJson(settings);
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
        deleteStatement = new AnonymousSettingsClearStatement(database);
    }

    // Lazily fetches the type converter registered with the database.
    public static EventJsonConverter getConverters(AnonymousSettingsDao2 dao) {
        EventJsonConverter result;
        // Locking on the DAO stops two threads from both looking up the converter; after the first
        // call, every caller gets the same cached instance.
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
            }
            result = dao.converters;
        }
        return result;
    }

    @Override
    public final LiveData observeByEvent(long eventId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM anonymous_settings WHERE eventId=? LIMIT 1", 1);
        query.bindLong(1, eventId);
        // The LiveData reruns EventSettingsQuery after every change to anonymous_settings. The
        // bound query is handed over and not released here, because each refresh runs it again.
        return database.getInvalidationTracker().createLiveData(new String[]{"anonymous_settings"}, new EventSettingsQuery(this, query));
    }

    @Override
    public final Object getByEvent(long eventId, Continuation<? super EventSettingsCache> continuation) {
        // Taken from Room's shared query pool and returned in the task's finally block, even when
        // reading throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM anonymous_settings WHERE eventId=? LIMIT 1", 1);
        query.bindLong(1, eventId);
        CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() {
                AnonymousSettingsDao2 dao = AnonymousSettingsDao2.this;
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                Object result;
                try {
                    int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
                    int settingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings");
                    String json = null;
                    result = null;
                    // LIMIT 1 returns at most one row. When no row exists, result stays null, so
                    // the coroutine resumes with null for an unknown event.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(eventIdIndex);
                        if (!cursor.isNull(settingsIndex)) {
                            json = cursor.getString(settingsIndex);
                        }
                        // json is still null when the column was NULL; parseEventSettings receives
                        // that null as it is.
                        EventSettings settings = getConverters(dao).parseEventSettings(json);
                        result = new EventSettingsCache(id, settings);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        };
        // false tells Room this read needs no transaction.
        return CoroutinesRoom.execute(this.database, false, signal, task, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                AnonymousSettingsDao2 dao = AnonymousSettingsDao2.this;
                // The shared statement is acquired for each call and released in finally, so a
                // later clear can reuse the compiled DELETE.
                SharedSQLiteStatement statementHolder = dao.deleteStatement;
                SupportSQLiteStatement statement = statementHolder.acquire();
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    statementHolder.release(statement);
                }
            }
        };
        // true tells Room that the task opens a transaction, so Room dispatches it on the
        // database's transaction executor.
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object insert(EventSettingsCache settings, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                AnonymousSettingsDao2 dao = AnonymousSettingsDao2.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // The adapter binds and runs INSERT OR REPLACE. If binding or insertion
                    // throws, setTransactionSuccessful is skipped and endTransaction rolls the
                    // change back.
                    dao.insertionAdapter.insert(settings);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }
}
