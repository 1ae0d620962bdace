package app.dao;

import androidx.room.RoomDatabase;

public final class DeleteTimetableCacheQuery extends d2.u_2 {
    public DeleteTimetableCacheQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM timetable_cache WHERE raceId=?";
    }
}
