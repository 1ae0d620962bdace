package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.ParticipantMellaRelStats;
import app.json.EventJsonConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.MellaRelStatsItem;

public final class ParticipantStatsCacheDao implements SportCountDao {
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final d2.g_2 insertionAdapter;

    public ParticipantStatsCacheDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new d2.g_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `participant_mellarel_stats` (`participantId`,`stats`) VALUES (?,?)";
            }

            @Override
            public final void d(h2.f statement, Object entity) {
                ParticipantMellaRelStats stats = (ParticipantMellaRelStats) entity;
                statement.c0(1, stats.participantId);
                ParticipantStatsCacheDao dao = ParticipantStatsCacheDao.this;
                EventJsonConverter converter;
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.k(EventJsonConverter.class);
                    }
                    converter = dao.converters;
                }
                o9.b_2.b_3 type = m9.q_2.d(List.class, MellaRelStatsItem.class);
                List<MellaRelStatsItem> items = stats.stats;
                String json;
                if (items != null) {
                    json = converter.moshi.b(type).f(items);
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
        new ParticipantStatsDeleteAll(database);
    }

    @Override
    public final d2.s_2 observeSportCount(long participantId) {
        d2.q_2 query = d2.q_2.f(1, "SELECT * FROM participant_mellarel_stats WHERE participantId=? LIMIT 1");
        query.c0(1, participantId);
        return database.e.b(new String[]{"participant_mellarel_stats"}, new ParticipantStatsQuery(this, query));
    }

    @Override
    public final Object saveSportCount(ParticipantMellaRelStats participantMellaRelStats, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                ParticipantStatsCacheDao dao = ParticipantStatsCacheDao.this;
                RoomDatabase db = dao.database;
                db.c();
                try {
                    dao.insertionAdapter.f(participantMellaRelStats);
                    db.q();
                    return Unit.INSTANCE;
                } finally {
                    db.m();
                }
            }
        };
        return w4.a_2.p(this.database, task, continuation);
    }
}
