/*
 * Reusable DELETE limited to one race; callers bind the race id at position 1 before each
 * execution, as RankingDao.deleteRankingsByRaceId does.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class RankingDeleteByRaceStatement extends SharedSQLiteStatement {
    public RankingDeleteByRaceStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ranking WHERE race_id=?";
    }
}
