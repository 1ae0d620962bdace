package app.dao;

import androidx.room.RoomDatabase;

public final class DeleteParticipantQuery extends d2.u_2 {
    public DeleteParticipantQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM participant WHERE id = ?";
    }
}
