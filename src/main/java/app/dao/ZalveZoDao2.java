package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.ZalveZo;

public final class ZalveZoDao2 implements ZalveZoDao {

    public EventJsonConverter __converters;

    public final RoomDatabase database;

    public final d2.g_2 insertAdapter;

    public ZalveZoDao2(RoomDatabase roomDb) {
        this.database = roomDb;
        this.insertAdapter = new d2.g_2(roomDb, 1) {

            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `ranking_filter` (`rankingId`,`eventId`,`name`,`parameters`) VALUES (?,?,?,?)";
            }

            @Override
            public final void d(h2.f statement, Object object) {
                ZalveZo value = (ZalveZo) object;
                statement.c0(1, value.rankingId);
                statement.c0(2, value.eventId);
                String name = value.name;
                if (name == null) {
                    statement.D(3);
                } else {
                    statement.u(3, name);
                }

                EventJsonConverter converters = ZalveZoDao2.getConverters(ZalveZoDao2.this);
                o9.b_2.b_3 parametersType = m9.q_2.d(Map.class, String.class, String.class);
                Map<String, String> parameters = value.parameters;
                String json0 = parameters != null ? converters.moshi.b(parametersType).f(parameters) : null;
                if (json0 == null) {
                    statement.D(4);
                } else {
                    statement.u(4, json0);
                }

            }

        };
        new DeleteRankingFiltersByEventQuery(roomDb);
        new DeleteAllRankingFiltersQuery(roomDb);
    }

    // Lazily fetches the type converter registered on the database
    public static EventJsonConverter getConverters(ZalveZoDao2 dao) {
        synchronized (dao) {
            if (dao.__converters == null) {
                dao.__converters = dao.database.getTypeConverter(EventJsonConverter.class);
            }

            return dao.__converters;
        }
    }

    @Override
    public final d2.s_2 observeZalveZo(long rankingId) {
        d2.q_2 statement = d2.q_2.f(1, "SELECT * FROM ranking_filter WHERE rankingId = ? LIMIT 1");
        statement.c0(1, rankingId);
        return database.e.b(new String[] {"ranking_filter"}, new ZalveZoQuery(this, statement));
    }

    @Override
    public final Object getZalveZo(long rankingId, da.d_2<? super ZalveZo> continuation) {
        d2.q_2 statement = d2.q_2.f(1, "SELECT * FROM ranking_filter WHERE rankingId = ? LIMIT 1");
        statement.c0(1, rankingId);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {

            @Override
            public ZalveZo call() {
                ZalveZo result;
                Cursor cursor = ab.d_2.I(database, statement);
                try {
                    int ridx0 = ab.a_2.y(cursor, "rankingId");
                    int ridx1 = ab.a_2.y(cursor, "eventId");
                    int ridx2 = ab.a_2.y(cursor, "name");
                    int ridx3 = ab.a_2.y(cursor, "parameters");
                    if (cursor.moveToFirst()) {
                        long tmpRankingId = cursor.getLong(ridx0);
                        long tmpEventId = cursor.getLong(ridx1);
                        String tmpName = null;
                        if (!cursor.isNull(ridx2)) {
                            tmpName = cursor.getString(ridx2);
                        }

                        String json2 = null;
                        if (!cursor.isNull(ridx3)) {
                            json2 = cursor.getString(ridx3);
                        }

                        Map<String, String> tmpParameters = ZalveZoDao2.getConverters(ZalveZoDao2.this).parseStringMap(json2);
                        return new ZalveZo(tmpRankingId, tmpEventId, tmpName, tmpParameters);
                    }

                    result = null;
                } finally {
                    cursor.close();
                    statement.p();
                }

                return result;
            }

        };
        return w4.a_2.o(database, signal, callable, continuation);
    }

    @Override
    public final Object saveZalveZo(ZalveZo filter, da.d_2<? super aa.k_2> continuation) {
        Callable callable = new Callable() {

            @Override
            public aa.k_2 call() {
                database.beginTransaction();
                aa.k_2 result;
                try {
                    insertAdapter.f(filter);
                    database.setTransactionSuccessful();
                    result = aa.k_2.a;
                } finally {
                    database.endTransaction();
                }

                return result;
            }

        };
        return w4.a_2.p(database, callable, continuation);
    }
}
