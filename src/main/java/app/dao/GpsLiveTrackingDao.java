/*
 * Persists a GPS live-tracking session in gps_live_tracking_session and reads it back as a
 * GpsLiveTrackingSession. The race and the last passing are stored as JSON through the Moshi
 * instance in the database's EventJsonConverter. The service type and session state are stored as
 * their enum constant names. The name mappings live in the adapter's bind and in typeFromString
 * and stateFromString, which GpsLiveTrackingQuery also calls, so all three must change together
 * when an enum gains a constant. Reads use LIMIT 1 with no filter and take whichever row comes
 * first; the delete clears every row.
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

import app.event.cache.GpsLiveTrackingSession;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.GpsSessionState;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;
import nu.veldezo.event_core.gps_tracking.LastGpsPassing;

public final class GpsLiveTrackingDao implements PreferenceDao {
    /**
     * Cached type converter; getConverters fills it on first use.
     */
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Reusable DELETE for every session row; deletePreferences acquires and releases it on each
     * call.
     */
    public final GpsLiveTrackingDeleteAllTask deleteStatement;

    public GpsLiveTrackingDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `gps_live_tracking_session` (`id`,`participantId`,`race`,`lastPassing`,`serviceType`,`state`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                GpsLiveTrackingSession session = (GpsLiveTrackingSession) item;
                // Bind positions 1 to 6 follow the column order in the INSERT above: id,
                // participantId, race, lastPassing, serviceType, state.
                statement.bindLong(1, session.id);
                statement.bindLong(2, session.participantId);
                GpsLiveTrackingDao dao = GpsLiveTrackingDao.this;
                EventJsonConverter raceConverters = getConverters(dao);
                Race race = session.race;
                String raceJson;
                // A null race is bound as SQL NULL, not as JSON text, so reads can tell it apart
                // with isNull.
                if (race != null) {
                    raceJson = raceConverters.moshi.adapter(Race.class).toJson(race);
                } else {
                    raceJson = null;
                }
                if (raceJson == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, raceJson);
                }
                // Returns the same cached converter used for the race just above.
                EventJsonConverter passingConverters = getConverters(dao);
                LastGpsPassing lastPassing = session.lastPassing;
                String passingJson = null;
                if (lastPassing != null) {
                    passingJson = passingConverters.moshi.adapter(LastGpsPassing.class).toJson(lastPassing);
                }
                if (passingJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, passingJson);
                }
                GpsTrackingService.Type serviceType = session.serviceType;
                if (serviceType == null) {
                    statement.bindNull(5);
                } else {
                    String typeName;
                    // Enum constants are stored by their exact names. Any constant not listed here
                    // throws IllegalArgumentException during bind, which skips
                    // setTransactionSuccessful in savePreferences and rolls the insert back.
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
                    statement.bindString(5, typeName);
                }
                GpsSessionState state = session.state;
                if (state == null) {
                    statement.bindNull(6);
                } else {
                    String stateName;
                    // These names must match stateFromString exactly; for example, "Started"
                    // written here reads back as GpsSessionState.Started.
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
                    statement.bindString(6, stateName);
                }
            }
        };
        deleteStatement = new GpsLiveTrackingDeleteAllTask(database);
    }

    /**
     * Reverses the state mapping in bind. Null stays null, "Paused" and "Started" map to their
     * constants, and any other text throws; the match is case-sensitive, so "paused" fails.
     */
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

    /**
     * Same pattern for the service type. "TIMELINE" and "DISTANCE" are accepted, null gives null,
     * and any other text throws IllegalArgumentException, which fails the read that called it.
     */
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
        // Locking on the DAO means the lookup happens once, even when the adapter and a read task
        // run on different threads.
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
            }
            result = dao.converters;
        }
        return result;
    }

    @Override
    public final LiveData observePreferences() {
        // No arguments are bound (count 0). The query is passed to GpsLiveTrackingQuery, which
        // keeps it for every refresh of the LiveData.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gps_live_tracking_session LIMIT 1", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"gps_live_tracking_session"}, new GpsLiveTrackingQuery(this, query));
    }

    @Override
    public final Object getPreferences(Continuation<? super GpsLiveTrackingSession> continuation) {
        // Each call takes a fresh query from the pool, and the task's finally block returns it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gps_live_tracking_session LIMIT 1", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() throws Exception {
                GpsLiveTrackingDao dao = GpsLiveTrackingDao.this;
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                Object result;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int participantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "participantId");
                    int raceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "race");
                    int lastPassingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPassing");
                    int serviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceType");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    LastGpsPassing passing = null;
                    result = null;
                    // An empty table leaves result null, so the coroutine resumes with no session.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long participantId = cursor.getLong(participantIdIndex);
                        String raceJson = cursor.isNull(raceIndex) ? null : cursor.getString(raceIndex);
                        // The race is decoded through parseRace, while the last passing below is
                        // decoded directly with the Moshi adapter and stays null when its column
                        // is NULL.
                        Race race = getConverters(dao).parseRace(raceJson);
                        String passingJson;
                        if (cursor.isNull(lastPassingIndex)) {
                            passingJson = null;
                        } else {
                            passingJson = cursor.getString(lastPassingIndex);
                        }
                        EventJsonConverter passingConverters = getConverters(dao);
                        if (passingJson != null) {
                            // fromJson can throw on malformed JSON; the finally block still closes
                            // the cursor and releases the query.
                            passing = (LastGpsPassing) passingConverters.moshi.adapter(LastGpsPassing.class).fromJson(passingJson);
                        }
                        // A stored name that the mapping does not know throws here, and the whole
                        // read fails.
                        GpsTrackingService.Type type = typeFromString(dao, cursor.getString(serviceTypeIndex));
                        GpsSessionState state = stateFromString(dao, cursor.getString(stateIndex));
                        result = new GpsLiveTrackingSession(id, participantId, race, passing, type, state);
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
    public final Object deletePreferences(Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                GpsLiveTrackingDao dao = GpsLiveTrackingDao.this;
                SharedSQLiteStatement statementHolder = dao.deleteStatement;
                SupportSQLiteStatement statement = statementHolder.acquire();
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // Removes every session row; the statement takes no arguments.
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    statementHolder.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object savePreferences(GpsLiveTrackingSession session, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                GpsLiveTrackingDao dao = GpsLiveTrackingDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // INSERT OR REPLACE replaces a row whose key conflicts instead of failing; a
                    // throw during bind rolls the insert back.
                    dao.insertionAdapter.insert(session);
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
