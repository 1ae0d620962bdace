/*
 * Supplies the reusable statement that removes every row from favourite_events_cache; the DAO
 * acquires and releases it around each delete.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class FavouriteEventsDeleteAll extends SharedSQLiteStatement {
    public FavouriteEventsDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM favourite_events_cache";
    }
}
