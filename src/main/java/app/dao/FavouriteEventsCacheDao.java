package app.dao;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.FavouriteEventsCache;
import app.json.EventJsonConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.Event;

public final class FavouriteEventsCacheDao implements EventCategoryDao {
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final d2.g_2 insertionAdapter;

    public FavouriteEventsCacheDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new d2.g_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `favourite_events_cache` (`id`,`events`) VALUES (?,?)";
            }

            @Override
            public final void d(h2.f statement, Object entity) {
                FavouriteEventsCache cache = (FavouriteEventsCache) entity;
                statement.c0(1, cache.id);
                EventJsonConverter converter = FavouriteEventsCacheDao.getConverters(FavouriteEventsCacheDao.this);
                o9.b_2.b_3 type = m9.q_2.d(List.class, Event.class);
                List<Event> events = cache.events;
                String json;
                if (events != null) {
                    json = converter.moshi.b(type).f(events);
                } else {
                    json = null;
                }
                if (json == null) {
                    statement.D(2);
                } else {
                    statement.u(2, json);
                }
            }
        };
        new FavouriteEventsDeleteAll(database);
    }

    // Lazily fetches the type converter registered on the database.
    public static EventJsonConverter getConverters(FavouriteEventsCacheDao dao) {
        EventJsonConverter result;
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.k(EventJsonConverter.class);
            }
            result = dao.converters;
        }
        return result;
    }

    @Override
    public final d2.s_2 observeEventCategories() {
        d2.q_2 query = d2.q_2.f(0, "SELECT * FROM favourite_events_cache LIMIT 1");
        return database.e.b(new String[]{"favourite_events_cache"}, new FavouriteEventsQuery(this, query));
    }

    @Override
    public final Object getEventCategories(fa.c_2 continuation) {
        d2.q_2 query = d2.q_2.f(0, "SELECT * FROM favourite_events_cache LIMIT 1");
        CancellationSignal signal = new CancellationSignal();
        FavouriteEventsFetch fetch = new FavouriteEventsFetch(this, query);
        return w4.a_2.o(database, signal, fetch, continuation);
    }

    @Override
    public final Object saveEventCategories(FavouriteEventsCache favouriteEventsCache, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                FavouriteEventsCacheDao dao = FavouriteEventsCacheDao.this;
                RoomDatabase db = dao.database;
                db.c();
                try {
                    dao.insertionAdapter.f(favouriteEventsCache);
                    db.q();
                    return Unit.INSTANCE;
                } finally {
                    db.m();
                }
            }
        };
        return w4.a_2.p(this.database, task, continuation);
    }
}
