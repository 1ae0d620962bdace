package app.dao;

import androidx.room.RoomDatabase;

public final class GpsLiveTrackingDeleteAllTask extends d2.u_2 {
    public GpsLiveTrackingDeleteAllTask(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM gps_live_tracking_session";
    }
}
