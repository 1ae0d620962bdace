/*
 * Supplies the shared statement that removes every row from the profile table, which Room reuses
 * each time it is acquired.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class ProfileDeleteAllQuery extends SharedSQLiteStatement {
    public ProfileDeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM profile";
        return _query;
    }
}
