/*
 * Persists a filter object in the event_filter table and exposes the stored row as LiveData.
 * saveCountryCounts hands a transactional insert to Room's coroutine support. observeCountryCounts
 * wraps a one-row query in an EventFilterQueryCallable, which Room re-runs whenever event_filter
 * changes. Converters are fetched from the database lazily and cached on this object under its own
 * monitor, which EventFilterQueryCallable also locks, so writes and reads share one converter
 * instance. The insertion adapter encodes structured fields as text, several of them as JSON, and
 * writes SQL NULL wherever an encoded value is null.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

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

public final class EventFilterDao_Impl implements CountryCountDao {
    public final RoomDatabase database;
    public final EventFilterInsertionAdapter insertionAdapter;

    public EventFilterDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EventFilterInsertionAdapter(database, 1);
        // The delete statement is created but not kept.
        new EventFilterDeleteAdapter(database);
    }

    /**
     * Stays null until the first __getTypeConverters call, and is written only inside a
     * synchronized block on this object.
     */
    public EventJsonConverter typeConverters;

    public GenderConverter enumConverters;

    /**
     * Fetches the EventJsonConverter registered on the database, caches it on the dao and returns
     * the cached copy. Locking on the dao makes concurrent bind and query calls see one instance.
     * It is static so that both the inner adapter and EventFilterQueryCallable can call it.
     */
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
            Continuation<? super Unit> $completion) {
        // The true flag tells Room the work is transactional, so Room runs it on its transaction
        // executor; the returned Object is the coroutine result, Unit on success.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // INSERT OR REPLACE means saving a filter whose id is already present
                    // overwrites that row instead of failing.
                    insertionAdapter.insert(filter);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final LiveData observeCountryCounts() {
        // The query has no bind arguments, so the count is 0, and LIMIT 1 caps the result at one
        // row.
        final RoomSQLiteQuery $sql = RoomSQLiteQuery.acquire("SELECT * FROM event_filter LIMIT 1", 0);
        // Room re-runs the callable each time event_filter is invalidated, for example after
        // saveCountryCounts, and posts either the new filter or null.
        return database.getInvalidationTracker().createLiveData(new String[]{"event_filter"}, new EventFilterQueryCallable(this, $sql));
    }

    public final class EventFilterInsertionAdapter extends EntityInsertionAdapter {
        public EventFilterInsertionAdapter(RoomDatabase database, int kind) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // Column order here fixes the bind indices below, from 1 for id through 11 for
            // sort_desc; a new column needs both a placeholder and a matching bind.
            return "INSERT OR REPLACE INTO `event_filter` (`id`,`query`,`sport`,`date`,`date_after`,`country`,`distance`,`state`,`radius`,`sort_by`,`sort_desc`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            EventFilter filter = (EventFilter) value;
            statement.bindLong(1, filter.id);
            String query = filter.query;
            if (query == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, query);
            }
            EventFilterDao_Impl dao = EventFilterDao_Impl.this;
            // Sports go through the converter's own formatter; a null result becomes SQL NULL in
            // column 3.
            String sport = __getTypeConverters(dao).formatSports(filter.sports);
            if (sport == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, sport);
            }
            EventJsonConverter dateConverter = __getTypeConverters(dao);
            DateRange date = filter.date;
            Integer sortDescValue = null;
            String dateJson;
            if (date != null) {
                // Only a non-null range is serialized, so a missing date is stored as SQL NULL
                // rather than the JSON text null, and the reader maps it back to null without
                // calling Moshi.
                dateJson = dateConverter.moshi.adapter(DateRange.class).toJson(date);
            } else {
                dateJson = null;
            }
            if (dateJson == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, dateJson);
            }
            String dateAfter = __getTypeConverters(dao).formatDateTime(filter.dateAfter);
            if (dateAfter == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, dateAfter);
            }
            synchronized (dao) {
                if (dao.enumConverters == null) {
                    dao.enumConverters = dao.database.getTypeConverter(GenderConverter.class);
                }
            }
            Country country = filter.country;
            String countryCode;
            if (country != null) {
                // Only the country code is stored; EventFilterQueryCallable rebuilds the Country
                // with CountryLookup.findByCode.
                countryCode = country.getCode();
            } else {
                countryCode = null;
            }
            if (countryCode == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, countryCode);
            }
            EventJsonConverter distanceConverter = __getTypeConverters(dao);
            // The parameterized type makes Moshi use a list-of-Integer adapter, so a list holding
            // 5 and 10 is stored as [5,10].
            ParameterizedType distanceType = Types.newParameterizedType(List.class, Integer.class);
            List<Integer> distance = filter.distances;
            String distanceJson;
            if (distance != null) {
                distanceJson = distanceConverter.moshi.adapter(distanceType).toJson(distance);
            } else {
                distanceJson = null;
            }
            if (distanceJson == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, distanceJson);
            }
            EventJsonConverter stateConverter = __getTypeConverters(dao);
            // Race states are stored as a JSON array through a List of RaceState adapter.
            ParameterizedType stateType = Types.newParameterizedType(List.class, RaceState.class);
            List<RaceState> state = filter.states;
            String stateJson;
            if (state != null) {
                stateJson = stateConverter.moshi.adapter(stateType).toJson(state);
            } else {
                stateJson = null;
            }
            if (stateJson == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, stateJson);
            }
            EventJsonConverter radiusConverter = __getTypeConverters(dao);
            EventFilterRadius radius = filter.radius;
            String radiusJson;
            if (radius != null) {
                radiusJson = radiusConverter.moshi.adapter(EventFilterRadius.class).toJson(radius);
            } else {
                radiusJson = null;
            }
            if (radiusJson == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, radiusJson);
            }
            EventJsonConverter sortByConverter = __getTypeConverters(dao);
            // Sort keys become a JSON string array; for example, a single key date is stored as
            // ["date"].
            ParameterizedType sortByType = Types.newParameterizedType(List.class, String.class);
            List<String> sortBy = filter.sortBy;
            String sortByJson;
            if (sortBy != null) {
                sortByJson = sortByConverter.moshi.adapter(sortByType).toJson(sortBy);
            } else {
                sortByJson = null;
            }
            if (sortByJson == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, sortByJson);
            }
            Boolean sortDesc = filter.sortDesc;
            if (sortDesc != null) {
                // true binds 1 and false binds 0. A null Boolean leaves sortDescValue null, so
                // column 11 gets SQL NULL and all three states survive.
                sortDescValue = sortDesc.booleanValue() ? 1 : 0;
            }
            if (sortDescValue == null) {
                statement.bindNull(11);
            } else {
                statement.bindLong(11, sortDescValue.intValue());
            }
        }
    }
}
