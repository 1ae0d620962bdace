package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class RankingClearTask implements Callable {
    public final RankingDao dao;

    public RankingClearTask(RankingDao dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        RankingDao dao = this.dao;
        d2.u_2 statementHolder = dao.deleteAllStatement;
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
}
