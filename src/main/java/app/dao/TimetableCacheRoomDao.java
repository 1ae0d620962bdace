package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.TimetableCache;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.TimetableItem;

public final class TimetableCacheRoomDao implements TimetableCacheDao {
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final d2.g_2 insertionAdapter;

    public TimetableCacheRoomDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new d2.g_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `timetable_cache` (`raceId`,`items`) VALUES (?,?)";
            }

            @Override
            public final void d(h2.f statement, Object item) {
                TimetableCache timetableCache = (TimetableCache) item;
                statement.c0(1, timetableCache.raceId);
                TimetableCacheRoomDao timetableDao = TimetableCacheRoomDao.this;
                // Room type converters are fetched lazily from the database
                EventJsonConverter converter;
                synchronized (timetableDao) {
                    if (timetableDao.converters == null) {
                        timetableDao.converters = timetableDao.database.k(EventJsonConverter.class);
                    }
                    converter = timetableDao.converters;
                }
                o9.b_2.b_3 listType = m9.q_2.d(List.class, TimetableItem.class);
                List<TimetableItem> items = timetableCache.items;
                String fpTimetableToString;
                if (items != null) {
                    fpTimetableToString = converter.moshi.b(listType).f(items);
                } else {
                    fpTimetableToString = null;
                }
                if (fpTimetableToString == null) {
                    statement.D(2);
                } else {
                    statement.u(2, fpTimetableToString);
                }
            }
        };
        new DeleteTimetableCacheQuery(database);
    }

    @Override
    public final Object insertTimetable(final TimetableCache cache, da.d_2<? super aa.k_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TimetableCacheRoomDao timetableDao = TimetableCacheRoomDao.this;
                RoomDatabase roomDatabase = timetableDao.database;
                roomDatabase.c();
                try {
                    timetableDao.insertionAdapter.f(cache);
                    roomDatabase.q();
                    return aa.k_2.a;
                } finally {
                    roomDatabase.m();
                }
            }
        };
        return w4.a_2.p(this.database, callable, continuation);
    }

    @Override
    public final d2.s_2 observeTimetable(long raceId) {
        d2.q_2 query = d2.q_2.f(1, "SELECT * FROM timetable_cache WHERE raceId=? LIMIT 1");
        query.c0(1, raceId);
        return this.database.e.b(new String[]{"timetable_cache"}, new TimetableLoader(this, query));
    }
}
