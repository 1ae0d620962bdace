/*
 * Room shared statement that removes every row of events_overview; Room compiles it once and hands
 * it out through acquire and release.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class DeleteAllMireRiaQuery extends SharedSQLiteStatement {

    public DeleteAllMireRiaQuery(RoomDatabase roomDb) {
        super(roomDb);

    }

    @Override
    public final String createQuery() {
        return "DELETE FROM events_overview";
    }
}
