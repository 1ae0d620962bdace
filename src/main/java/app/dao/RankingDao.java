package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingStatus;

public final class RankingDao implements RankingDao2 {
    public final RoomDatabase database;
    public final d2.g_2 insertionAdapter;
    public final RankingClearStatement deleteAllStatement;
    public final RankingDeleteByRaceStatement deleteByRaceStatement;

    public RankingDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new d2.g_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `ranking` (`id`,`name`,`race_id`,`status`,`filterable`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void d(h2.f statement, Object item) {
                Ranking ranking = (Ranking) item;
                statement.c0(1, ranking.id);
                String name = ranking.name;
                if (name == null) {
                    statement.D(2);
                } else {
                    statement.u(2, name);
                }
                statement.c0(3, ranking.raceId);
                RankingStatus status = ranking.status;
                if (status == null) {
                    statement.D(4);
                } else {
                    String statusName;
                    switch (status) {
                        case OFFICIAL:
                            statusName = "OFFICIAL";
                            break;
                        case UNOFFICIAL:
                            statusName = "UNOFFICIAL";
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
                    }
                    statement.u(4, statusName);
                }
                statement.c0(5, (long) (ranking.filterable ? 1 : 0));
            }
        };
        deleteAllStatement = new RankingClearStatement(database);
        deleteByRaceStatement = new RankingDeleteByRaceStatement(database);
    }

    public static RankingStatus toRankingStatus(RankingDao dao, String value) {
        RankingStatus status;
        if (value == null) {
            status = null;
        } else if (!value.equals("OFFICIAL")) {
            if (!value.equals("UNOFFICIAL")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
            }
            status = RankingStatus.UNOFFICIAL;
        } else {
            status = RankingStatus.OFFICIAL;
        }
        return status;
    }

    @Override
    public final d2.s_2 observeRankings(long id) {
        d2.q_2 query = d2.q_2.f(1, "SELECT * FROM ranking WHERE id=?");
        query.c0(1, id);
        return database.e.b(new String[]{"ranking"}, new RankingByIdQuery(this, query));
    }

    @Override
    public final Object deleteRankings(da.d_2<? super aa.k_2> continuation) {
        RankingClearTask task = new RankingClearTask(this);
        return w4.a_2.p(database, task, continuation);
    }

    @Override
    public final Object saveRankings(List<Ranking> rankings, da.d_2<? super aa.k_2> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RankingDao dao = RankingDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.insertionAdapter.g(rankings);
                    db.setTransactionSuccessful();
                    return aa.k_2.a;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return w4.a_2.p(database, task, continuation);
    }

    @Override
    public final Object deleteRankingsByRaceId(long raceId, da.d_2<? super aa.k_2> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RankingDao dao = RankingDao.this;
                d2.u_2 statementHolder = dao.deleteByRaceStatement;
                h2.f statement = statementHolder.a();
                statement.c0(1, raceId);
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
    public final Object getRankings(long raceId, da.d_2<? super List<Ranking>> continuation) {
        d2.q_2 query = d2.q_2.f(1, "SELECT * FROM ranking WHERE race_id=?");
        query.c0(1, raceId);
        CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RankingDao dao = RankingDao.this;
                Cursor cursor = ab.d_2.I(dao.database, query);
                List<Ranking> list;
                try {
                    int idIndex = ab.a_2.y(cursor, "id");
                    int nameIndex = ab.a_2.y(cursor, "name");
                    int raceIdIndex = ab.a_2.y(cursor, "race_id");
                    int statusIndex = ab.a_2.y(cursor, "status");
                    int filterableIndex = ab.a_2.y(cursor, "filterable");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        long rankingRaceId = cursor.getLong(raceIdIndex);
                        RankingStatus status = toRankingStatus(dao, cursor.getString(statusIndex));
                        boolean filterable = cursor.getInt(filterableIndex) != 0;
                        list.add(new Ranking(id, name, rankingRaceId, status, filterable));
                    }
                } finally {
                    cursor.close();
                    query.p();
                }
                return list;
            }
        };
        return w4.a_2.o(database, signal, task, continuation);
    }
}
