package app.dao;

import androidx.room.RoomDatabase;

public final class LivePassingDeleteAllQuery extends d2.u_2 {
    public LivePassingDeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        final String _query = "DELETE FROM live_passing";
        return _query;
    }
}
