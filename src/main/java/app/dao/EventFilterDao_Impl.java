package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.EventFilter;
import converters.GenderConverter;
import country.Country;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.EventFilterRadius;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange;

public final class EventFilterDao_Impl implements GpsTrackingAnalytics {
    public final RoomDatabase database;
    public final EventFilterInsertionAdapter insertionAdapter;

    public EventFilterDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EventFilterInsertionAdapter(database, 1);
        // The delete statement is created but not kept.
        new EventFilterDeleteAdapter(database);
    }

    public EventJsonConverter typeConverters;

    public GenderConverter enumConverters;

    public static EventJsonConverter __getTypeConverters(EventFilterDao_Impl dao) {
        EventJsonConverter eventJsonConverter;
        synchronized (dao) {
            if (dao.typeConverters == null) {
                dao.typeConverters = dao.database.getTypeConverter(EventJsonConverter.class);
            }
            eventJsonConverter = dao.typeConverters;
        }
        return eventJsonConverter;
    }

    @Override
    public final Object saveCountryCounts(final EventFilter filter,
            da.d_2<? super aa.k_2> $completion) {
        return w4.a_2.p(database, new Callable<aa.k_2>() {
            @Override
            public aa.k_2 call() {
                database.beginTransaction();
                try {
                    insertionAdapter.f(filter);
                    database.setTransactionSuccessful();
                    return aa.k_2.a;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final d2.s_2 observeCountryCounts() {
        final d2.q_2 $sql = d2.q_2.f(0, "SELECT * FROM event_filter LIMIT 1");
        return database.e.b(new String[]{"event_filter"}, new EventFilterQueryCallable(this, $sql));
    }

    public final class EventFilterInsertionAdapter extends d2.g_2 {
        public EventFilterInsertionAdapter(RoomDatabase database, int kind) {
            super(database, kind);
        }

        @Override
        public final String b() {
            return "INSERT OR REPLACE INTO `event_filter` (`id`,`query`,`sport`,`date`,`date_after`,`country`,`distance`,`state`,`radius`,`sort_by`,`sort_desc`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void d(h2.f statement, Object value) {
            EventFilter filter = (EventFilter) value;
            statement.c0(1, filter.id);
            String query = filter.query;
            if (query == null) {
                statement.D(2);
            } else {
                statement.u(2, query);
            }
            EventFilterDao_Impl dao = EventFilterDao_Impl.this;
            String sport = __getTypeConverters(dao).serializeSports(filter.sport);
            if (sport == null) {
                statement.D(3);
            } else {
                statement.u(3, sport);
            }
            EventJsonConverter dateConverter = __getTypeConverters(dao);
            DateRange date = filter.date;
            Integer sortDescValue = null;
            String dateJson;
            if (date != null) {
                dateJson = dateConverter.moshi.a(DateRange.class).f(date);
            } else {
                dateJson = null;
            }
            if (dateJson == null) {
                statement.D(4);
            } else {
                statement.u(4, dateJson);
            }
            String dateAfter = __getTypeConverters(dao).formatDateTime(filter.dateAfter);
            if (dateAfter == null) {
                statement.D(5);
            } else {
                statement.u(5, dateAfter);
            }
            synchronized (dao) {
                if (dao.enumConverters == null) {
                    dao.enumConverters = dao.database.getTypeConverter(GenderConverter.class);
                }
            }
            Country country = filter.country;
            String countryCode;
            if (country != null) {
                countryCode = country.code;
            } else {
                countryCode = null;
            }
            if (countryCode == null) {
                statement.D(6);
            } else {
                statement.u(6, countryCode);
            }
            EventJsonConverter distanceConverter = __getTypeConverters(dao);
            o9.b_2.b_3 distanceType = m9.q_2.d(List.class, Integer.class);
            List<Integer> distance = filter.distance;
            String distanceJson;
            if (distance != null) {
                distanceJson = distanceConverter.moshi.b(distanceType).f(distance);
            } else {
                distanceJson = null;
            }
            if (distanceJson == null) {
                statement.D(7);
            } else {
                statement.u(7, distanceJson);
            }
            EventJsonConverter stateConverter = __getTypeConverters(dao);
            o9.b_2.b_3 stateType = m9.q_2.d(List.class, RaceState.class);
            List<RaceState> state = filter.state;
            String stateJson;
            if (state != null) {
                stateJson = stateConverter.moshi.b(stateType).f(state);
            } else {
                stateJson = null;
            }
            if (stateJson == null) {
                statement.D(8);
            } else {
                statement.u(8, stateJson);
            }
            EventJsonConverter radiusConverter = __getTypeConverters(dao);
            EventFilterRadius radius = filter.radius;
            String radiusJson;
            if (radius != null) {
                radiusJson = radiusConverter.moshi.a(EventFilterRadius.class).f(radius);
            } else {
                radiusJson = null;
            }
            if (radiusJson == null) {
                statement.D(9);
            } else {
                statement.u(9, radiusJson);
            }
            EventJsonConverter sortByConverter = __getTypeConverters(dao);
            o9.b_2.b_3 sortByType = m9.q_2.d(List.class, String.class);
            List<String> sortBy = filter.sortBy;
            String sortByJson;
            if (sortBy != null) {
                sortByJson = sortByConverter.moshi.b(sortByType).f(sortBy);
            } else {
                sortByJson = null;
            }
            if (sortByJson == null) {
                statement.D(10);
            } else {
                statement.u(10, sortByJson);
            }
            Boolean sortDesc = filter.sortDesc;
            if (sortDesc != null) {
                sortDescValue = sortDesc.booleanValue() ? 1 : 0;
            }
            if (sortDescValue == null) {
                statement.D(11);
            } else {
                statement.c0(11, sortDescValue.intValue());
            }
        }
    }
}
