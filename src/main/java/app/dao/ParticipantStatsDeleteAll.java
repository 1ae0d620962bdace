/*
 * Supplies the statement text that empties participant_mellarel_stats, for Room to compile and
 * reuse as a shared statement.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class ParticipantStatsDeleteAll extends SharedSQLiteStatement {
    public ParticipantStatsDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM participant_mellarel_stats";
    }
}
