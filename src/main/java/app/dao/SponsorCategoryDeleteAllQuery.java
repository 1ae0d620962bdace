package app.dao;

import androidx.room.RoomDatabase;

public final class SponsorCategoryDeleteAllQuery extends d2.u_2 {
    public SponsorCategoryDeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        final String _query = "DELETE FROM sponsor_category";
        return _query;
    }
}
