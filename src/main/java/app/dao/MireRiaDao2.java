/*
 * Room-backed MireRiaDao that stores a single MireRia snapshot in events_overview and exposes it
 * as LiveData. Writes go through insertAdapter, which turns the list fields into JSON text columns
 * via the lazily fetched EventJsonConverter; reads go through MireRiaQuery, which parses them back
 * with the same converter. saveMireRia runs the insert on Room's coroutine executor inside a
 * transaction, and observeMireRia re-runs its query whenever events_overview is invalidated, so a
 * save is pushed to observers.
 */
package app.dao;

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
import nu.veldezo.event_core.data.model.CountryCount;
import nu.veldezo.event_core.data.model.MireRia;
import nu.veldezo.event_core.data.model.SportCount;

public final class MireRiaDao2 implements MireRiaDao {

    /**
     * Cache for the database's EventJsonConverter; stays null until the first getConverters call
     * and is shared by insertAdapter and MireRiaQuery.
     */
    public EventJsonConverter __converters;

    public final RoomDatabase database;

    /**
     * Statement binder used only by saveMireRia; it maps one MireRia to the six columns of
     * events_overview.
     */
    public final EntityInsertionAdapter insertAdapter;

    public MireRiaDao2(RoomDatabase roomDb) {
        this.database = roomDb;
        this.insertAdapter = new EntityInsertionAdapter(roomDb) {

            @Override
            public final String createQuery() {
                // INSERT OR REPLACE means saving a MireRia whose id already exists overwrites that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `events_overview` (`id`,`sports`,`today`,`upcoming`,`finished`,`countries`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object object) {
                MireRia value = (MireRia) object;
                statement.bindLong(1, value.id);
                EventJsonConverter sportsConverters = MireRiaDao2.getConverters(MireRiaDao2.this);
                // Sports and countries are stored as JSON arrays written by the converter's Moshi
                // instance for List<SportCount> and List<CountryCount>; a null list is stored as
                // NULL rather than as "[]".
                ParameterizedType sportsType = Types.newParameterizedType(List.class, SportCount.class);
                List<SportCount> sports = value.sports;
                String json0 = sports != null ? sportsConverters.moshi.adapter(sportsType).toJson(sports) : null;
                if (json0 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, json0);
                }

                // The today, upcoming and finished collections go through
                // formatEventCategoryCollection, and whatever null it returns becomes a NULL
                // column.
                String json1 = MireRiaDao2.getConverters(MireRiaDao2.this).formatEventCategoryCollection(value.today);
                if (json1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, json1);
                }

                String json2 = MireRiaDao2.getConverters(MireRiaDao2.this).formatEventCategoryCollection(value.upcoming);
                if (json2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, json2);
                }

                String json3 = MireRiaDao2.getConverters(MireRiaDao2.this).formatEventCategoryCollection(value.finished);
                if (json3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, json3);
                }

                EventJsonConverter countriesConverters = MireRiaDao2.getConverters(MireRiaDao2.this);
                ParameterizedType countriesType = Types.newParameterizedType(List.class, CountryCount.class);
                List<CountryCount> countries = value.countries;
                String json4 = countries != null ? countriesConverters.moshi.adapter(countriesType).toJson(countries) : null;
                if (json4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, json4);
                }

            }

        };
        new DeleteAllMireRiaQuery(roomDb);
    }

    // Lazily fetches the type converter registered on the database
    public static EventJsonConverter getConverters(MireRiaDao2 dao) {
        // Locking on the dao keeps threads that call this at the same moment from each fetching
        // the converter; all of them see the one cached instance.
        synchronized (dao) {
            if (dao.__converters == null) {
                dao.__converters = dao.database.getTypeConverter(EventJsonConverter.class);
            }

            return dao.__converters;
        }
    }

    @Override
    public final LiveData observeMireRia() {
        // Reads only the row with id -1, so a MireRia saved with any other id is never seen by
        // observers.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM events_overview WHERE id=-1 LIMIT 1", 0);
        // The LiveData re-runs MireRiaQuery each time events_overview changes, such as after
        // saveMireRia or a delete-all; MireRiaQuery's finalize releases the statement.
        return database.getInvalidationTracker().createLiveData(new String[] {"events_overview"}, new MireRiaQuery(this, statement));
    }

    @Override
    public final Object saveMireRia(MireRia overview, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {

            @Override
            public Unit call() {
                database.beginTransaction();
                Unit result;
                try {
                    insertAdapter.insert(overview);
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }

                return result;
            }

        };
        // The true flag makes Room run the callable in its transaction context; the call suspends
        // until the insert finishes and then resumes the continuation with Unit.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}
