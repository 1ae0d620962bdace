package app.dao;

import androidx.room.RoomDatabase;

public final class ContactInfoDeleteAllQuery extends d2.u_2 {
    public ContactInfoDeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        final String _query = "DELETE FROM contact_info";
        return _query;
    }
}
