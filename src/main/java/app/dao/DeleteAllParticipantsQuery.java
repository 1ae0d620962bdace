package app.dao;

import androidx.room.RoomDatabase;

public final class DeleteAllParticipantsQuery extends d2.u_2 {
    public DeleteAllParticipantsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM participant";
    }
}
