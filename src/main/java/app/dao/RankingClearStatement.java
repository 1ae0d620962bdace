package app.dao;

import androidx.room.RoomDatabase;

public final class RankingClearStatement extends d2.u_2 {
    public RankingClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM ranking";
    }
}
