/*
 * Supplies the shared statement that removes every row from contact_info, which Room compiles once
 * and reuses on each acquire.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class ContactInfoDeleteAllQuery extends SharedSQLiteStatement {
    public ContactInfoDeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM contact_info";
        return _query;
    }
}
