package app.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class SponsorCategoryDeleteNotIn implements Callable {

    public final SponsorCategoryDaoImpl dao;

    public final List<Long> ids;


    public SponsorCategoryDeleteNotIn(SponsorCategoryDaoImpl dao, ArrayList ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        StringBuilder builder = androidx.activity.f.i("DELETE FROM sponsor_category WHERE id NOT IN (");
        List ids = this.ids;
        // one placeholder per id
        ab.d_2.g(ids.size(), builder);
        builder.append(")");
        String _sql = builder.toString();
        SponsorCategoryDaoImpl dao = this.dao;
        h2.f _stmt = dao.database.d(_sql);
        int i = 1;
        Iterator statement = ids.iterator();

        while (statement.hasNext()) {
            Long _item = (Long) statement.next();
            if (_item == null) {
                _stmt.D(i);
            } else {
                _stmt.c0(i, _item);
            }

            ++i;
        }

        RoomDatabase database = dao.database;
        database.c();

        try {
            _stmt.A();
            database.q();
            return aa.k_2.a;
        } finally {
            database.m();
        }
    }
}
