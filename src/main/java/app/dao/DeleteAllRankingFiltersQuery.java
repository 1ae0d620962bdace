/*
 * Room shared statement that removes every row of ranking_filter; Room compiles it once and hands
 * it out through acquire and release.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class DeleteAllRankingFiltersQuery extends SharedSQLiteStatement {

    public DeleteAllRankingFiltersQuery(RoomDatabase roomDb) {
        super(roomDb);

    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ranking_filter";
    }
}
