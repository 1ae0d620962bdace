/*
 * Supplies Room's shared, reusable statement that deletes the timetable_cache rows whose raceId is
 * bound to its single placeholder.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class DeleteTimetableCacheQuery extends SharedSQLiteStatement {
    public DeleteTimetableCacheQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM timetable_cache WHERE raceId=?";
    }
}
