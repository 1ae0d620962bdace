package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.ParticipantSplits;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.SportSplits;

public final class ParticipantSplitsDao implements ParticipantsDao {
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final d2.g_2 insertionAdapter;

    public ParticipantSplitsDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new d2.g_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `participant_splits` (`participantId`,`splits`) VALUES (?,?)";
            }

            @Override
            public final void d(h2.f statement, Object item) {
                ParticipantSplits entity = (ParticipantSplits) item;
                statement.c0(1, entity.participantId);
                ParticipantSplitsDao dao = ParticipantSplitsDao.this;
                EventJsonConverter result;
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    result = dao.converters;
                }
                o9.b_2.b_3 listType = m9.q_2.d(List.class, SportSplits.class);
                List<SportSplits> splits = entity.splits;
                String json;
                if (splits != null) {
                    json = result.moshi.b(listType).f(splits);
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
        new ParticipantSplitsClearStatement(database);
    }

    @Override
    public final d2.s_2 observeByParticipant(long participantId) {
        d2.q_2 query = d2.q_2.f(1, "SELECT * FROM participant_splits WHERE participantId=? LIMIT 1");
        query.c0(1, participantId);
        return database.e.b(new String[]{"participant_splits"}, new ParticipantSplitsQuery(this, query));
    }

    @Override
    public final Object insert(ParticipantSplits splits, da.d_2<? super aa.k_2> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                ParticipantSplitsDao dao = ParticipantSplitsDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.insertionAdapter.f(splits);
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
