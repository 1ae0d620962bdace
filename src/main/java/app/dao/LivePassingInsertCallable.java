/*
 * Inserts one passing through the DAO's insert adapter inside a transaction, for
 * LivePassingDaoImpl.insert to run on Room's coroutine executor. If the insert fails,
 * setTransactionSuccessful is skipped and endTransaction rolls the write back.
 */
package app.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.LivePassing;

public final class LivePassingInsertCallable implements Callable<Unit> {
    public final LivePassing passing;
    public final LivePassingDaoImpl dao;

    public LivePassingInsertCallable(final LivePassingDaoImpl dao, final LivePassing passing) {
        this.dao = dao;
        this.passing = passing;
    }

    @Override
    public Unit call() {
        dao.__db.beginTransaction();
        try {
            dao.__insertAdapterOfLivePassing.insert(passing);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
