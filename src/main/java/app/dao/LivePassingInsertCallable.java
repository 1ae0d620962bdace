package app.dao;

import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.LivePassing;

public final class LivePassingInsertCallable implements Callable<aa.k_2> {
    public final LivePassing passing;
    public final LivePassingDaoImpl dao;

    public LivePassingInsertCallable(final LivePassingDaoImpl dao, final LivePassing passing) {
        this.dao = dao;
        this.passing = passing;
    }

    @Override
    public aa.k_2 call() {
        dao.__db.c();
        try {
            dao.__insertAdapterOfLivePassing.f(passing);
            dao.__db.q();
            return aa.k_2.a;
        } finally {
            dao.__db.m();
        }
    }
}
