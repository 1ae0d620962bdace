package app.dao;

import androidx.room.RoomDatabase;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.LivePassing;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.TimingLoop;

public final class LivePassingDaoImpl implements LivePassingDao {
    public EventJsonConverter converters;
    public final RoomDatabase __db;
    public final d2.g_2 __insertAdapterOfLivePassing;
    public final LivePassingDeleteByRaceQuery __deleteByRaceQuery;
    public final LivePassingDeleteAllQuery __deleteAllQuery;

    public LivePassingDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfLivePassing = new d2.g_2(__db, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `live_passing` (`chip_code`,`participant`,`passing_time`,`speed`,`timeline`,`timeline_name`,`race_id`,`distance_from_start`,`lap`,`delayed_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(final h2.f statement, final Object o) {
                final LivePassing entity = (LivePassing) o;
                if (entity.chipCode == null) {
                    statement.D(1);
                } else {
                    statement.u(1, entity.chipCode);
                }
                final EventJsonConverter _converters = LivePassingDaoImpl.getConverters(LivePassingDaoImpl.this);
                final String _tmp = entity.participant == null ? null
                        : _converters.moshi.a(Participant.class).f(entity.participant);
                if (_tmp == null) {
                    statement.D(2);
                } else {
                    statement.u(2, _tmp);
                }
                final String _tmp_1 = LivePassingDaoImpl.getConverters(LivePassingDaoImpl.this)
                        .formatDateTime(entity.passingTime);
                if (_tmp_1 == null) {
                    statement.D(3);
                } else {
                    statement.u(3, _tmp_1);
                }
                statement.y(entity.speed, 4);
                final EventJsonConverter _converters_2 = LivePassingDaoImpl.getConverters(LivePassingDaoImpl.this);
                final String _tmp_2 = entity.timeline == null ? null
                        : _converters_2.moshi.a(TimingLoop.class).f(entity.timeline);
                if (_tmp_2 == null) {
                    statement.D(5);
                } else {
                    statement.u(5, _tmp_2);
                }
                if (entity.timelineName == null) {
                    statement.D(6);
                } else {
                    statement.u(6, entity.timelineName);
                }
                statement.c0(7, entity.raceId);
                statement.y(entity.distanceFromStart, 8);
                statement.c0(9, entity.lap);
                // The delay is stored as a number parsed from its serialized form.
                final EventJsonConverter _converters_3 = LivePassingDaoImpl.getConverters(LivePassingDaoImpl.this);
                final Long _tmp_3 = entity.delayedTime == null ? null
                        : ta.g_2.g0(_converters_3.moshi.a(Duration.class).f(entity.delayedTime));
                if (_tmp_3 == null) {
                    statement.D(10);
                } else {
                    statement.c0(10, _tmp_3);
                }
            }
        };
        this.__deleteByRaceQuery = new LivePassingDeleteByRaceQuery(__db);
        this.__deleteAllQuery = new LivePassingDeleteAllQuery(__db);
    }

    @Override
    public Object insert(final LivePassing passing, final da.d_2<? super aa.k_2> continuation) {
        return w4.a_2.p(__db, new LivePassingInsertCallable(this, passing), continuation);
    }

    @Override
    public Object insertAll(final List<LivePassing> passings, final da.d_2<? super aa.k_2> continuation) {
        return w4.a_2.p(__db, new Callable<aa.k_2>() {
            @Override
            public aa.k_2 call() {
                __db.c();
                try {
                    __insertAdapterOfLivePassing.g(passings);
                    __db.q();
                    return aa.k_2.a;
                } finally {
                    __db.m();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByChipCode(final long raceId, final String chipCode,
            final da.d_2<? super aa.k_2> continuation) {
        return w4.a_2.p(__db, new LivePassingDeleteCallable(this, chipCode, raceId),
                continuation);
    }

    @Override
    public Object deleteAll(final da.d_2<? super aa.k_2> continuation) {
        return w4.a_2.p(__db, new Callable<aa.k_2>() {
            @Override
            public aa.k_2 call() {
                final h2.f _stmt = __deleteAllQuery.a();
                __db.c();
                try {
                    _stmt.A();
                    __db.q();
                    return aa.k_2.a;
                } finally {
                    __db.m();
                    __deleteAllQuery.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public d2.s_2 getByRaceId(final long raceId) {
        final String _sql = "SELECT * FROM live_passing WHERE race_id = ?";
        final d2.q_2 _statement = d2.q_2.f(1, _sql);
        int _argIndex = 1;
        _statement.c0(_argIndex, raceId);
        return __db.e.b(new String[] {
            "live_passing"
        }, new LivePassingListQuery(this, _statement));
    }

    public static EventJsonConverter getConverters(final LivePassingDaoImpl dao) {
        EventJsonConverter converters;
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.__db.k(EventJsonConverter.class);
            }
            converters = dao.converters;
        }
        return converters;
    }
}
