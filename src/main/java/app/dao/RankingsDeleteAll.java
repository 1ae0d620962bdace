package app.dao;

import androidx.room.RoomDatabase;

public final class RankingsDeleteAll extends d2.u_2 {
    public RankingsDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM rankings_cache";
    }
}
