/*
 * Clears rankings_cache as the callable behind deleteEventList, running the DAO's shared DELETE
 * inside a transaction and returning Unit.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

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
        SharedSQLiteStatement deleteAll = dao.deleteAll;
        // Acquired before beginTransaction and released in finally after endTransaction, so the
        // statement returns to the DAO even when the delete throws.
        SupportSQLiteStatement statement = deleteAll.acquire();
        RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            deleteAll.release(statement);
        }
    }
}
