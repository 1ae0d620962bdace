package app.dao;

import androidx.room.RoomDatabase;

public final class RankingDeleteByRaceStatement extends d2.u_2 {
    public RankingDeleteByRaceStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM ranking WHERE race_id=?";
    }
}
