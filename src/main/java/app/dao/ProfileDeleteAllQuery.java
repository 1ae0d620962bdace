package app.dao;

import androidx.room.RoomDatabase;

public final class ProfileDeleteAllQuery extends d2.u_2 {
    public ProfileDeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        final String _query = "DELETE FROM profile";
        return _query;
    }
}
