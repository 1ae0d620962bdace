package app.dao;

import androidx.room.RoomDatabase;

public final class NotificationCacheDeleteAll extends d2.u_2 {

    public NotificationCacheDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM notifications_cache";
    }
}
