/*
 * Reusable DELETE that removes all rows from participant_splits. It is built on Room's shared
 * statement, so its compiled form is reused between acquires.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class ParticipantSplitsClearStatement extends SharedSQLiteStatement {
    public ParticipantSplitsClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM participant_splits";
    }
}
