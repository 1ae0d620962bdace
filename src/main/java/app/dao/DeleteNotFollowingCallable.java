package app.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteNotFollowingCallable implements Callable {
    public final List ids;
    public final ParticipantDao dao;

    public DeleteNotFollowingCallable(ParticipantDao dao, ArrayList list) {
        this.dao = dao;
        this.ids = list;
    }

    @Override
    public final Object call() {
        StringBuilder builder = androidx.activity.f.i("DELETE FROM participant WHERE is_following AND id NOT IN (");
        List list = ids;
        int count = list.size();
        // Adds one "?" placeholder per id
        ab.d_2.g(count, builder);
        builder.append(")");
        String query = builder.toString();
        h2.f stmt = dao.database.compileStatement(query);
        int i = 1;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            if (id == null) {
                stmt.D(i);
            } else {
                stmt.c0(i, id.longValue());
            }
            i++;
        }

        RoomDatabase roomDb = dao.database;
        roomDb.beginTransaction();
        try {
            stmt.A();
            dao.database.setTransactionSuccessful();
            return aa.k_2.a;
        } finally {
            roomDb.endTransaction();
        }
    }
}
