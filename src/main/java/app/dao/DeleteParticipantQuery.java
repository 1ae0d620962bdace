/*
 * Supplies Room's shared, reusable statement that deletes the participant row whose id is bound to
 * its single placeholder.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class DeleteParticipantQuery extends SharedSQLiteStatement {
    public DeleteParticipantQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM participant WHERE id = ?";
    }
}
