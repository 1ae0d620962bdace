package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.FavouriteEventsCache;
import nu.veldezo.event_core.data.model.Event;

public final class FavouriteEventsFetch implements Callable<FavouriteEventsCache> {
    public final FavouriteEventsCacheDao dao;
    public final d2.q_2 query;

    public FavouriteEventsFetch(FavouriteEventsCacheDao favouriteEventsCacheDao, d2.q_2 roomQuery) {
        this.dao = favouriteEventsCacheDao;
        this.query = roomQuery;
    }

    @Override
    public final FavouriteEventsCache call() {
        FavouriteEventsCacheDao dao = this.dao;
        RoomDatabase db = dao.database;
        d2.q_2 roomQuery = this.query;
        Cursor cursor = ab.d_2.I(db, roomQuery);
        try {
            int idIndex = ab.a_2.y(cursor, "id");
            int eventsIndex = ab.a_2.y(cursor, "events");
            FavouriteEventsCache result = null;
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String json = !cursor.isNull(eventsIndex) ? cursor.getString(eventsIndex) : null;
                List<Event> events = FavouriteEventsCacheDao.getConverters(dao).parseEvents(json);
                result = new FavouriteEventsCache(events, id);
            }
            return result;
        } finally {
            cursor.close();
            roomQuery.p();
        }
    }
}
