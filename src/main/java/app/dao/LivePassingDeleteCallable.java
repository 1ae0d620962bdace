/*
 * Deletes the live_passing rows that match one chip code and race id. It binds the DAO's shared
 * statement, executes it in a transaction and then returns the statement.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class LivePassingDeleteCallable implements Callable<Unit> {
    public final long raceId;
    public final String chipCode;
    public final LivePassingDaoImpl dao;

    public LivePassingDeleteCallable(final LivePassingDaoImpl dao, final String chipCode,
            final long raceId) {
        this.dao = dao;
        this.chipCode = chipCode;
        this.raceId = raceId;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = dao.__deleteByRaceQuery.acquire();
        // A null chip code binds NULL, and because chip_code = NULL is never true in SQL, that
        // call deletes no rows.
        if (chipCode == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, chipCode);
        }
        int _argIndex = 2;
        _stmt.bindLong(_argIndex, raceId);
        dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            // The statement is released after endTransaction, in finally, so it is free for the
            // next caller even if the delete fails.
            dao.__deleteByRaceQuery.release(_stmt);
        }
    }
}
