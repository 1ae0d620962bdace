/*
 * Runs one update through the DAO's update adapter for a single CachedRecord inside a Room
 * transaction and returns the integer that adapter call yields.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import entities.CachedRecord;

public final class DeleteCountCallable implements Callable {
    public final CachedRecordDao_Impl dao;
    public final CachedRecord entity;

    public DeleteCountCallable(CachedRecordDao_Impl dao, CachedRecord entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Integer call() {
        final RoomDatabase __db = dao.database;
        __db.beginTransaction();
        try {
            int _result = 0;
            _result += dao._updateAdapter.e(entity);
            // Reached only if the update did not throw; otherwise endTransaction rolls the write
            // back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
