package app.dao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.CountryCount;
import nu.veldezo.event_core.data.model.EventCategoryCollection;
import nu.veldezo.event_core.data.model.MireRia;
import nu.veldezo.event_core.data.model.SportCount;

public final class MireRiaQuery implements Callable {

    public final d2.q_2 statement;

    public final MireRiaDao2 dao;

    public MireRiaQuery(MireRiaDao2 dao, d2.q_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        statement.p();
    }

    @Override
    public final Object call() {
        MireRia result;
        Cursor cursor = ab.d_2.I(this.dao.database, statement);
        try {
            int tmpId = ab.a_2.y(cursor, "id");
            int tmpSports = ab.a_2.y(cursor, "sports");
            int tmpToday = ab.a_2.y(cursor, "today");
            int tmpUpcoming = ab.a_2.y(cursor, "upcoming");
            int tmpFinished = ab.a_2.y(cursor, "finished");
            int tmpCountries = ab.a_2.y(cursor, "countries");
            if (cursor.moveToFirst()) {
                int tmpId0 = cursor.getInt(tmpId);
                String json1 = null;
                if (!cursor.isNull(tmpSports)) {
                    json1 = cursor.getString(tmpSports);
                }

                EventJsonConverter sportsConverters = MireRiaDao2.getConverters(this.dao);
                o9.b_2.b_3 sportsType = m9.q_2.d(List.class, SportCount.class);
                List<SportCount> tmpSports0 = json1 != null ? (List) sportsConverters.moshi.b(sportsType).b(json1) : null;
                String json3 = null;
                if (!cursor.isNull(tmpToday)) {
                    json3 = cursor.getString(tmpToday);
                }

                EventCategoryCollection tmpToday0 = MireRiaDao2.getConverters(this.dao).parseEventCategoryCollection(json3);
                String json5 = null;
                if (!cursor.isNull(tmpUpcoming)) {
                    json5 = cursor.getString(tmpUpcoming);
                }

                EventCategoryCollection tmpUpcoming0 = MireRiaDao2.getConverters(this.dao).parseEventCategoryCollection(json5);
                String json7 = null;
                if (!cursor.isNull(tmpFinished)) {
                    json7 = cursor.getString(tmpFinished);
                }

                EventCategoryCollection tmpFinished0 = MireRiaDao2.getConverters(this.dao).parseEventCategoryCollection(json7);
                String json9 = null;
                if (!cursor.isNull(tmpCountries)) {
                    json9 = cursor.getString(tmpCountries);
                }

                EventJsonConverter countriesConverters = MireRiaDao2.getConverters(this.dao);
                o9.b_2.b_3 countriesType = m9.q_2.d(List.class, CountryCount.class);
                List<CountryCount> tmpCountries0 = json9 != null ? (List) countriesConverters.moshi.b(countriesType).b(json9) : null;
                result = new MireRia(tmpId0, tmpSports0, tmpToday0, tmpUpcoming0, tmpFinished0, tmpCountries0);
            } else {
                result = null;
            }
        } finally {
            cursor.close();
        }

        return result;
    }
}
