package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.CountryCount;
import nu.veldezo.event_core.data.model.MireRia;
import nu.veldezo.event_core.data.model.SportCount;

public final class MireRiaDao2 implements MireRiaDao {

    public EventJsonConverter __converters;

    public final RoomDatabase database;

    public final d2.g_2 insertAdapter;

    public MireRiaDao2(RoomDatabase roomDb) {
        this.database = roomDb;
        this.insertAdapter = new d2.g_2(roomDb, 1) {

            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `events_overview` (`id`,`sports`,`today`,`upcoming`,`finished`,`countries`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void d(h2.f statement, Object object) {
                MireRia value = (MireRia) object;
                statement.c0(1, value.eventId);
                EventJsonConverter sportsConverters = MireRiaDao2.getConverters(MireRiaDao2.this);
                o9.b_2.b_3 sportsType = m9.q_2.d(List.class, SportCount.class);
                List<SportCount> sports = value.sports;
                String json0 = sports != null ? sportsConverters.moshi.b(sportsType).f(sports) : null;
                if (json0 == null) {
                    statement.D(2);
                } else {
                    statement.u(2, json0);
                }

                String json1 = MireRiaDao2.getConverters(MireRiaDao2.this).formatEventCategoryCollection(value.today);
                if (json1 == null) {
                    statement.D(3);
                } else {
                    statement.u(3, json1);
                }

                String json2 = MireRiaDao2.getConverters(MireRiaDao2.this).formatEventCategoryCollection(value.upcoming);
                if (json2 == null) {
                    statement.D(4);
                } else {
                    statement.u(4, json2);
                }

                String json3 = MireRiaDao2.getConverters(MireRiaDao2.this).formatEventCategoryCollection(value.finished);
                if (json3 == null) {
                    statement.D(5);
                } else {
                    statement.u(5, json3);
                }

                EventJsonConverter countriesConverters = MireRiaDao2.getConverters(MireRiaDao2.this);
                o9.b_2.b_3 countriesType = m9.q_2.d(List.class, CountryCount.class);
                List<CountryCount> countries = value.countries;
                String json4 = countries != null ? countriesConverters.moshi.b(countriesType).f(countries) : null;
                if (json4 == null) {
                    statement.D(6);
                } else {
                    statement.u(6, json4);
                }

            }

        };
        new DeleteAllMireRiaQuery(roomDb);
    }

    // Lazily fetches the type converter registered on the database
    public static EventJsonConverter getConverters(MireRiaDao2 dao) {
        synchronized (dao) {
            if (dao.__converters == null) {
                dao.__converters = dao.database.getTypeConverter(EventJsonConverter.class);
            }

            return dao.__converters;
        }
    }

    @Override
    public final d2.s_2 observeMireRia() {
        d2.q_2 statement = d2.q_2.f(0, "SELECT * FROM events_overview WHERE id=-1 LIMIT 1");
        return database.e.b(new String[] {"events_overview"}, new MireRiaQuery(this, statement));
    }

    @Override
    public final Object saveMireRia(MireRia overview, da.d_2<? super aa.k_2> continuation) {
        Callable callable = new Callable() {

            @Override
            public aa.k_2 call() {
                database.beginTransaction();
                aa.k_2 result;
                try {
                    insertAdapter.f(overview);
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
