package app.dao;

import androidx.room.RoomDatabase;

public final class FavouriteEventsDeleteAll extends d2.u_2 {
    public FavouriteEventsDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM favourite_events_cache";
    }
}
