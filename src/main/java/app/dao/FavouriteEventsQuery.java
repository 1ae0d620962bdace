/*
 * Maps the first favourites row into a FavouriteEventsCache for the LiveData built in
 * observeEventCategories, and Room may call it many times on the same bound query. Each run opens
 * and closes its own cursor, while the query object is kept until the callable is finalized.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.FavouriteEventsCache;
import nu.veldezo.event_core.data.model.Event;

public final class FavouriteEventsQuery implements Callable<FavouriteEventsCache> {
    public final FavouriteEventsCacheDao dao;
    public final RoomSQLiteQuery query;

    public FavouriteEventsQuery(FavouriteEventsCacheDao favouriteEventsCacheDao, RoomSQLiteQuery roomQuery) {
        this.dao = favouriteEventsCacheDao;
        this.query = roomQuery;
    }

    @Override
    public final FavouriteEventsCache call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Looking columns up by name throws when one is missing, instead of reading the wrong
            // one.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int eventsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events");
            FavouriteEventsCache result = null;
            // An empty table leaves result null, so observers see null until something is saved.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String json = null;
                if (!cursor.isNull(eventsIndex)) {
                    json = cursor.getString(eventsIndex);
                }
                // Goes through getConverters so the converter lookup is locked and shared with the
                // DAO's writes.
                List<Event> events = FavouriteEventsCacheDao.getConverters(this.dao).parseEvents(json);
                result = new FavouriteEventsCache(events, id);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    // The query stays bound while the observer lives, so it is released only here.
    @Override
    public final void finalize() {
        this.query.release();
    }
}
