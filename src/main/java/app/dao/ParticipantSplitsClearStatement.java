package app.dao;

import androidx.room.RoomDatabase;

public final class ParticipantSplitsClearStatement extends d2.u_2 {
    public ParticipantSplitsClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM participant_splits";
    }
}
