package app.dao;

import androidx.room.RoomDatabase;

public final class DeleteAllRankingFiltersQuery extends d2.u_2 {

    public DeleteAllRankingFiltersQuery(RoomDatabase roomDb) {
        super(roomDb);

    }

    @Override
    public final String b() {
        return "DELETE FROM ranking_filter";
    }
}
