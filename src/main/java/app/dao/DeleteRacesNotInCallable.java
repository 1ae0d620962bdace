package app.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteRacesNotInCallable implements Callable {
    public final RaceDaoImpl dao;
    public final List raceIds;

    public DeleteRacesNotInCallable(RaceDaoImpl raceDaoImpl, ArrayList arrayList) {
        this.dao = raceDaoImpl;
        this.raceIds = arrayList;
    }

    @Override
    public final Object call() {
        StringBuilder builder = androidx.activity.f.i("DELETE FROM race WHERE id NOT IN (");
        List list = this.raceIds;
        ab.d_2.g(list.size(), builder);
        builder.append(")");
        String string = builder.toString();
        RaceDaoImpl raceDaoImpl = this.dao;
        h2.f statement = raceDaoImpl.database.d(string);
        int i = 1;
        for (Long l : (List<Long>) list) {
            if (l == null) {
                statement.D(i);
            } else {
                statement.c0(i, l.longValue());
            }
            i++;
        }
        RoomDatabase roomDatabase = raceDaoImpl.database;
        roomDatabase.c();
        try {
            statement.A();
            roomDatabase.q();
            return aa.k_2.a;
        } finally {
            roomDatabase.m();
        }
    }
}
