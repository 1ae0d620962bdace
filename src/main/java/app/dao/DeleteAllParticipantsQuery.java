/*
 * Supplies Room's shared, reusable statement that deletes every row of the participant table, with
 * no bind arguments.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class DeleteAllParticipantsQuery extends SharedSQLiteStatement {
    public DeleteAllParticipantsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM participant";
    }
}
