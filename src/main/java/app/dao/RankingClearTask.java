/*
 * Clears every ranking row inside a transaction; it is the task that RankingDao.deleteRankings
 * hands to CoroutinesRoom.execute. It borrows the DAO's shared delete statement and releases it in
 * finally so the next clear can reuse it. If the delete throws, setTransactionSuccessful is
 * skipped and the transaction rolls back.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import androidx.room.SharedSQLiteStatement;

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
        SharedSQLiteStatement statementHolder = dao.deleteAllStatement;
        SupportSQLiteStatement statement = statementHolder.acquire();
        RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            statementHolder.release(statement);
        }
    }
}
