package app.dao;

import androidx.room.RoomDatabase;

public final class EventFilterDeleteAdapter extends d2.u_2 {
    public EventFilterDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM event_filter";
    }
}
