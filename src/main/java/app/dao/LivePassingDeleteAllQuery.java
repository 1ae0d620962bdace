/*
 * Supplies the shared statement that clears every row from live_passing;
 * LivePassingDaoImpl.deleteAll acquires and releases it.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class LivePassingDeleteAllQuery extends SharedSQLiteStatement {
    public LivePassingDeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM live_passing";
        return _query;
    }
}
