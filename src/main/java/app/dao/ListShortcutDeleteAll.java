/*
 * Reusable delete for the rows of one event. A caller must bind the event id to parameter 1 before
 * executing it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ListShortcutDeleteAll extends SharedSQLiteStatement {
    public ListShortcutDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM list_shortcuts_cache WHERE eventId=?";
    }
}
