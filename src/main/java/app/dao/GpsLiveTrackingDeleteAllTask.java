/*
 * Reusable DELETE with no arguments that empties gps_live_tracking_session; GpsLiveTrackingDao
 * holds one instance and acquires it for each clear.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class GpsLiveTrackingDeleteAllTask extends SharedSQLiteStatement {
    public GpsLiveTrackingDeleteAllTask(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM gps_live_tracking_session";
    }
}
