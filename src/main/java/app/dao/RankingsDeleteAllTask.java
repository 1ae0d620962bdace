package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RankingsDeleteAllTask implements Callable<Unit> {
    public final RankingsCacheDao dao;

    public RankingsDeleteAllTask(RankingsCacheDao rankingsCacheDao) {
        this.dao = rankingsCacheDao;
    }

    @Override
    public final Unit call() {
        RankingsCacheDao dao = this.dao;
        d2.u_2 deleteAll = dao.deleteAll;
        h2.f statement = deleteAll.a();
        RoomDatabase db = dao.database;
        db.c();
        try {
            statement.A();
            db.q();
            return Unit.INSTANCE;
        } finally {
            db.m();
            deleteAll.c(statement);
        }
    }
}
