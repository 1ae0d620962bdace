/*
 * Saves, deletes and observes live timing passings in the live_passing table through Room. The
 * insert adapter built in the constructor binds each passing: the participant and timing loop
 * become JSON, the passing time becomes text through the converter, and the delay becomes a
 * number. Single saves, bulk saves and both deletes run on Room's coroutine executor inside a
 * transaction. getByRaceId returns LiveData that requeries whenever live_passing is written. The
 * single insert and the race-and-chip delete run in separate callable classes that use this DAO's
 * public database, adapter and statement fields.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.LivePassing;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.TimingLoop;

public final class LivePassingDaoImpl implements LivePassingDao {
    /**
     * Cached converter, null until getConverters first fetches it.
     */
    public EventJsonConverter converters;
    public final RoomDatabase __db;
    /**
     * LivePassingInsertCallable also uses this adapter, so its column order serves both single and
     * bulk saves.
     */
    public final EntityInsertionAdapter __insertAdapterOfLivePassing;
    /**
     * Holds the parameterized delete; LivePassingDeleteCallable binds the chip code and then the
     * race id to match its placeholders.
     */
    public final LivePassingDeleteByRaceQuery __deleteByRaceQuery;
    public final LivePassingDeleteAllQuery __deleteAllQuery;

    public LivePassingDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfLivePassing = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // With OR REPLACE, a passing that clashes with an existing row on a unique key
                // replaces that row rather than failing the batch.
                return "INSERT OR REPLACE INTO `live_passing` (`chip_code`,`participant`,`passing_time`,`speed`,`timeline`,`timeline_name`,`race_id`,`distance_from_start`,`lap`,`delayed_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final LivePassing entity = (LivePassing) o;
                if (entity.chipCode == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.chipCode);
                }
                // A null participant binds NULL; any other participant is stored in column 2 as
                // its Moshi JSON.
                final EventJsonConverter _converters = LivePassingDaoImpl.getConverters(LivePassingDaoImpl.this);
                final String _tmp = entity.participant == null ? null
                        : _converters.moshi.adapter(Participant.class).toJson(entity.participant);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // The converter formats the passing time, and if that yields null, column 3 is
                // bound as NULL.
                final String _tmp_1 = LivePassingDaoImpl.getConverters(LivePassingDaoImpl.this)
                        .formatDateTime(entity.passingTime);
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                // Speed, race id, distance and lap are primitives, so they always bind a value and
                // are never NULL.
                statement.bindDouble(4, entity.speed);
                final EventJsonConverter _converters_2 = LivePassingDaoImpl.getConverters(LivePassingDaoImpl.this);
                final String _tmp_2 = entity.timeline == null ? null
                        : _converters_2.moshi.adapter(TimingLoop.class).toJson(entity.timeline);
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                if (entity.timelineName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.timelineName);
                }
                statement.bindLong(7, entity.raceId);
                statement.bindDouble(8, entity.distanceFromStart);
                statement.bindLong(9, entity.lap);
                // The delay is stored as a number parsed from its serialized form.
                final EventJsonConverter _converters_3 = LivePassingDaoImpl.getConverters(LivePassingDaoImpl.this);
                // toLongOrNull returns null for any serialized output that is not a plain integer.
                // Such a delay is stored as NULL, like a null delay, instead of failing the
                // insert; an output of 1500 is stored as 1500.
                final Long _tmp_3 = entity.delayedTime == null ? null
                        : kotlin.text.StringsKt.toLongOrNull(_converters_3.moshi.adapter(Duration.class).toJson(entity.delayedTime));
                if (_tmp_3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_3);
                }
            }
        };
        this.__deleteByRaceQuery = new LivePassingDeleteByRaceQuery(__db);
        this.__deleteAllQuery = new LivePassingDeleteAllQuery(__db);
    }

    @Override
    public Object insert(final LivePassing passing, final Continuation<? super Unit> continuation) {
        // The insert runs in LivePassingInsertCallable, which opens its own transaction on Room's
        // executor.
        return CoroutinesRoom.execute(__db, true, new LivePassingInsertCallable(this, passing), continuation);
    }

    @Override
    public Object saveAll(final List<LivePassing> passings, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Every passing is bound and inserted inside one transaction, so a failure on any
                // of them rolls back the whole list. An empty list commits without writing
                // anything.
                __db.beginTransaction();
                try {
                    __insertAdapterOfLivePassing.insert(passings);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByRaceAndChipCode(final long raceId, final String chipCode,
            final Continuation<? super Unit> continuation) {
        // The callable takes the chip code before the race id, which matches its constructor
        // rather than this method's parameter order.
        return CoroutinesRoom.execute(__db, true, new LivePassingDeleteCallable(this, chipCode, raceId),
                continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is taken before the transaction and handed back in finally
                // after the transaction ends. That way the pooled statement returns even when the
                // delete throws.
                final SupportSQLiteStatement _stmt = __deleteAllQuery.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteAllQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData getByRaceId(final long raceId) {
        final String _sql = "SELECT * FROM live_passing WHERE race_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, raceId);
        // The LiveData tracks the whole live_passing table, so a save or delete for any race
        // reruns the list query for this race.
        return __db.getInvalidationTracker().createLiveData(new String[] {
            "live_passing"
        }, new LivePassingListQuery(this, _statement));
    }

    /**
     * This is the same lazy, locked lookup as in the other DAOs. The first caller fetches the
     * converter from the database, and each later caller reads the cached one under the DAO's
     * lock.
     */
    public static EventJsonConverter getConverters(final LivePassingDaoImpl dao) {
        EventJsonConverter converters;
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.__db.getTypeConverter(EventJsonConverter.class);
            }
            converters = dao.converters;
        }
        return converters;
    }
}
