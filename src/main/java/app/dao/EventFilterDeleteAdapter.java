/*
 * Holds a shared Room statement that deletes every row of event_filter, which Room can reuse
 * across executions.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class EventFilterDeleteAdapter extends SharedSQLiteStatement {
    public EventFilterDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM event_filter";
    }
}
