package app.dao;

import androidx.room.RoomDatabase;

public final class LivePassingDeleteByRaceQuery extends d2.u_2 {
    public LivePassingDeleteByRaceQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        final String _query = "DELETE FROM live_passing WHERE chip_code = ? AND race_id = ?";
        return _query;
    }
}
