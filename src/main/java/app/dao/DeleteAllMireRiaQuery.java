package app.dao;

import androidx.room.RoomDatabase;

public final class DeleteAllMireRiaQuery extends d2.u_2 {

    public DeleteAllMireRiaQuery(RoomDatabase roomDb) {
        super(roomDb);

    }

    @Override
    public final String b() {
        return "DELETE FROM events_overview";
    }
}
