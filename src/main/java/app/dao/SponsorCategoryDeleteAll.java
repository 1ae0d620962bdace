package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class SponsorCategoryDeleteAll implements Callable {

    public final SponsorCategoryDaoImpl dao;


    public SponsorCategoryDeleteAll(SponsorCategoryDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SponsorCategoryDaoImpl dao = this.dao;
        d2.u_2 deleteAllAdapter = dao.deleteAllAdapter;
        h2.f statement = deleteAllAdapter.a();
        RoomDatabase database = dao.database;
        database.c();

        try {
            statement.A();
            database.q();
            return aa.k_2.a;
        } finally {
            database.m();
            deleteAllAdapter.c(statement);
        }
    }
}
