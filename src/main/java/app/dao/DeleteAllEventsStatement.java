/*
 * Holds the SQL that deletes every row of the event table, as a statement Room can compile once
 * and reuse.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllEventsStatement extends SharedSQLiteStatement  {

    public DeleteAllEventsStatement(RoomDatabase __db) {
        super(__db); 
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM event";
        return _query;
    }
}
