/*
 * Gives Room the statement that deletes every row of rankings_cache, compiled once and reused
 * through acquire and release.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class RankingsDeleteAll extends SharedSQLiteStatement {
    public RankingsDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM rankings_cache";
    }
}
