package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.event.cache.GpsLiveTrackingSession;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.GpsSessionState;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;
import nu.veldezo.event_core.gps_tracking.LastGpsPassing;

public final class GpsLiveTrackingDao implements PreferenceDao {
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final d2.g_2 insertionAdapter;
    public final GpsLiveTrackingDeleteAllTask deleteStatement;

    public GpsLiveTrackingDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new d2.g_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `gps_live_tracking_session` (`id`,`participantId`,`race`,`lastPassing`,`serviceType`,`state`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void d(h2.f statement, Object item) {
                GpsLiveTrackingSession session = (GpsLiveTrackingSession) item;
                statement.c0(1, session.id);
                statement.c0(2, session.participantId);
                GpsLiveTrackingDao dao = GpsLiveTrackingDao.this;
                EventJsonConverter raceConverters = getConverters(dao);
                Race race = session.race;
                String raceJson;
                if (race != null) {
                    raceJson = raceConverters.moshi.a(Race.class).f(race);
                } else {
                    raceJson = null;
                }
                if (raceJson == null) {
                    statement.D(3);
                } else {
                    statement.u(3, raceJson);
                }
                EventJsonConverter passingConverters = getConverters(dao);
                LastGpsPassing lastPassing = session.lastPassing;
                String passingJson = null;
                if (lastPassing != null) {
                    passingJson = passingConverters.moshi.a(LastGpsPassing.class).f(lastPassing);
                }
                if (passingJson == null) {
                    statement.D(4);
                } else {
                    statement.u(4, passingJson);
                }
                GpsTrackingService.Type serviceType = session.serviceType;
                if (serviceType == null) {
                    statement.D(5);
                } else {
                    String typeName;
                    switch (serviceType) {
                        case DISTANCE:
                            typeName = "DISTANCE";
                            break;
                        case TIMELINE:
                            typeName = "TIMELINE";
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + serviceType);
                    }
                    statement.u(5, typeName);
                }
                GpsSessionState state = session.state;
                if (state == null) {
                    statement.D(6);
                } else {
                    String stateName;
                    switch (state) {
                        case Started:
                            stateName = "Started";
                            break;
                        case Paused:
                            stateName = "Paused";
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + state);
                    }
                    statement.u(6, stateName);
                }
            }
        };
        deleteStatement = new GpsLiveTrackingDeleteAllTask(database);
    }

    public static GpsSessionState stateFromString(GpsLiveTrackingDao dao, String value) {
        GpsSessionState state;
        if (value == null) {
            state = null;
        } else if (!value.equals("Paused")) {
            if (!value.equals("Started")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
            }
            state = GpsSessionState.Started;
        } else {
            state = GpsSessionState.Paused;
        }
        return state;
    }

    public static GpsTrackingService.Type typeFromString(GpsLiveTrackingDao dao, String value) {
        GpsTrackingService.Type type;
        if (value == null) {
            type = null;
        } else if (!value.equals("TIMELINE")) {
            if (!value.equals("DISTANCE")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
            }
            type = GpsTrackingService.Type.DISTANCE;
        } else {
            type = GpsTrackingService.Type.TIMELINE;
        }
        return type;
    }

    // Lazily fetches the type converter registered with the database.
    public static EventJsonConverter getConverters(GpsLiveTrackingDao dao) {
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
    public final d2.s_2 observePreferences() {
        d2.q_2 query = d2.q_2.f(0, "SELECT * FROM gps_live_tracking_session LIMIT 1");
        return database.e.b(new String[]{"gps_live_tracking_session"}, new GpsLiveTrackingQuery(this, query));
    }

    @Override
    public final Object getPreferences(da.d_2<? super GpsLiveTrackingSession> continuation) {
        d2.q_2 query = d2.q_2.f(0, "SELECT * FROM gps_live_tracking_session LIMIT 1");
        CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() {
                GpsLiveTrackingDao dao = GpsLiveTrackingDao.this;
                Cursor cursor = ab.d_2.I(dao.database, query);
                Object result;
                try {
                    int idIndex = ab.a_2.y(cursor, "id");
                    int participantIdIndex = ab.a_2.y(cursor, "participantId");
                    int raceIndex = ab.a_2.y(cursor, "race");
                    int lastPassingIndex = ab.a_2.y(cursor, "lastPassing");
                    int serviceTypeIndex = ab.a_2.y(cursor, "serviceType");
                    int stateIndex = ab.a_2.y(cursor, "state");
                    LastGpsPassing passing = null;
                    result = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long participantId = cursor.getLong(participantIdIndex);
                        String raceJson = cursor.isNull(raceIndex) ? null : cursor.getString(raceIndex);
                        Race race = getConverters(dao).parseRace(raceJson);
                        String passingJson;
                        if (cursor.isNull(lastPassingIndex)) {
                            passingJson = null;
                        } else {
                            passingJson = cursor.getString(lastPassingIndex);
                        }
                        EventJsonConverter passingConverters = getConverters(dao);
                        if (passingJson != null) {
                            passing = (LastGpsPassing) passingConverters.moshi.a(LastGpsPassing.class).b(passingJson);
                        }
                        GpsTrackingService.Type type = typeFromString(dao, cursor.getString(serviceTypeIndex));
                        GpsSessionState state = stateFromString(dao, cursor.getString(stateIndex));
                        result = new GpsLiveTrackingSession(id, participantId, race, passing, type, state);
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
    public final Object deletePreferences(da.d_2<? super aa.k_2> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                GpsLiveTrackingDao dao = GpsLiveTrackingDao.this;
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
    public final Object savePreferences(GpsLiveTrackingSession session, da.d_2<? super aa.k_2> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                GpsLiveTrackingDao dao = GpsLiveTrackingDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.insertionAdapter.f(session);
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
