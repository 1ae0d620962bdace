package app.dao;

import androidx.room.RoomDatabase;

public final class DeleteRankingFiltersByEventQuery extends d2.u_2 {

    public DeleteRankingFiltersByEventQuery(RoomDatabase roomDb) {
        super(roomDb);

    }

    @Override
    public final String b() {
        return "DELETE FROM ranking_filter WHERE eventId = ?";
    }
}
