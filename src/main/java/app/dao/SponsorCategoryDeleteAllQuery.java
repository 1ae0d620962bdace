/*
 * Supplies the shared statement that clears every row from sponsor_category; Room compiles it once
 * and reuses it on each acquire.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class SponsorCategoryDeleteAllQuery extends SharedSQLiteStatement {
    public SponsorCategoryDeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM sponsor_category";
        return _query;
    }
}
