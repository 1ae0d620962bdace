package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.event.cache.EventSettingsCache;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.EventSettings;

public final class AnonymousSettingsDao2 implements AnonymousSettingsDao {
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final d2.g_2 insertionAdapter;
    public final AnonymousSettingsClearStatement deleteStatement;

    public AnonymousSettingsDao2(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new d2.g_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `anonymous_settings` (`eventId`,`settings`) VALUES (?,?)";
            }

            @Override
            public final void d(h2.f statement, Object item) {
                EventSettingsCache entity = (EventSettingsCache) item;
                statement.c0(1, entity.eventId);
                EventJsonConverter result = getConverters(AnonymousSettingsDao2.this);
                EventSettings settings = entity.settings;
                String json;
                if (settings != null) {
                    json = result.moshi.a(EventSettings.class).f(settings);
                } else {
                    json = null;
                }
                if (json == null) {
                    statement.D(2);
                } else {
                    statement.u(2, json);
                }
            }
        };
        deleteStatement = new AnonymousSettingsClearStatement(database);
    }

    // Lazily fetches the type converter registered with the database.
    public static EventJsonConverter getConverters(AnonymousSettingsDao2 dao) {
        EventJsonConverter result;
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
            }
            result = dao.converters;
        }
        return result;
    }

    @Override
    public final d2.s_2 observeByEvent(long eventId) {
        d2.q_2 query = d2.q_2.f(1, "SELECT * FROM anonymous_settings WHERE eventId=? LIMIT 1");
        query.c0(1, eventId);
        return database.e.b(new String[]{"anonymous_settings"}, new AnonymousSettingsQuery(this, query));
    }

    @Override
    public final Object getByEvent(long eventId, da.d_2<? super EventSettingsCache> continuation) {
        d2.q_2 query = d2.q_2.f(1, "SELECT * FROM anonymous_settings WHERE eventId=? LIMIT 1");
        query.c0(1, eventId);
        CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() {
                AnonymousSettingsDao2 dao = AnonymousSettingsDao2.this;
                Cursor cursor = ab.d_2.I(dao.database, query);
                Object result;
                try {
                    int eventIdIndex = ab.a_2.y(cursor, "eventId");
                    int settingsIndex = ab.a_2.y(cursor, "settings");
                    String json = null;
                    result = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(eventIdIndex);
                        if (!cursor.isNull(settingsIndex)) {
                            json = cursor.getString(settingsIndex);
                        }
                        EventSettings settings = getConverters(dao).parseEventSettings(json);
                        result = new EventSettingsCache(id, settings);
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

    @Override
    public final Object deleteAll(da.d_2<? super aa.k_2> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                AnonymousSettingsDao2 dao = AnonymousSettingsDao2.this;
                d2.u_2 statementHolder = dao.deleteStatement;
                h2.f statement = statementHolder.a();
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    statement.A();
                    db.setTransactionSuccessful();
                    return aa.k_2.a;
                } finally {
                    db.endTransaction();
                    statementHolder.c(statement);
                }
            }
        };
        return w4.a_2.p(database, task, continuation);
    }

    @Override
    public final Object insert(EventSettingsCache settings, da.d_2<? super aa.k_2> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                AnonymousSettingsDao2 dao = AnonymousSettingsDao2.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.insertionAdapter.f(settings);
                    db.setTransactionSuccessful();
                    return aa.k_2.a;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return w4.a_2.p(this.database, task, continuation);
    }
}
