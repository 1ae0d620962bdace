package app.dao;

import androidx.room.RoomDatabase;

public final class ParticipantStatsDeleteAll extends d2.u_2 {
    public ParticipantStatsDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM participant_mellarel_stats";
    }
}
