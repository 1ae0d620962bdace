/*
 * Reusable DELETE that empties the ranking table; RankingDao keeps one instance and
 * RankingClearTask acquires it for each clear.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class RankingClearStatement extends SharedSQLiteStatement {
    public RankingClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ranking";
    }
}
