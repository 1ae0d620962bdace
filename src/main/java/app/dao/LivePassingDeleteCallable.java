package app.dao;

import java.util.concurrent.Callable;

public final class LivePassingDeleteCallable implements Callable<aa.k_2> {
    public final long raceId;
    public final String chipCode;
    public final LivePassingDaoImpl dao;

    public LivePassingDeleteCallable(final LivePassingDaoImpl dao, final String chipCode,
            final long raceId) {
        this.dao = dao;
        this.chipCode = chipCode;
        this.raceId = raceId;
    }

    @Override
    public aa.k_2 call() {
        final h2.f _stmt = dao.__deleteByRaceQuery.a();
        if (chipCode == null) {
            _stmt.D(1);
        } else {
            _stmt.u(1, chipCode);
        }
        int _argIndex = 2;
        _stmt.c0(_argIndex, raceId);
        dao.__db.c();
        try {
            _stmt.A();
            dao.__db.q();
            return aa.k_2.a;
        } finally {
            dao.__db.m();
            dao.__deleteByRaceQuery.c(_stmt);
        }
    }
}
