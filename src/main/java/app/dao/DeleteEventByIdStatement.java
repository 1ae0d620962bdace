/*
 * Holds the SQL that deletes the event row matching one bound id, as a statement Room can compile
 * once and reuse.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteEventByIdStatement extends SharedSQLiteStatement  {

    public DeleteEventByIdStatement(RoomDatabase __db) {
        super(__db); 
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM event WHERE id=?";
        return _query;
    }
}
