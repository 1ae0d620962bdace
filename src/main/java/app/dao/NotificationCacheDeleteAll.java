/*
 * Shared Room statement that deletes every row of notifications_cache; Room compiles it once and
 * lends it out through acquire and release.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class NotificationCacheDeleteAll extends SharedSQLiteStatement {

    public NotificationCacheDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM notifications_cache";
    }
}
