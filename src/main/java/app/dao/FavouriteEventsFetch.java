/*
 * Runs the favourites SELECT once and maps its first row, if any, into a FavouriteEventsCache,
 * returning null when the table is empty.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.FavouriteEventsCache;
import nu.veldezo.event_core.data.model.Event;

public final class FavouriteEventsFetch implements Callable<FavouriteEventsCache> {
    public final FavouriteEventsCacheDao dao;
    public final RoomSQLiteQuery query;

    public FavouriteEventsFetch(FavouriteEventsCacheDao favouriteEventsCacheDao, RoomSQLiteQuery roomQuery) {
        this.dao = favouriteEventsCacheDao;
        this.query = roomQuery;
    }

    @Override
    public final FavouriteEventsCache call() {
        FavouriteEventsCacheDao dao = this.dao;
        RoomDatabase db = dao.database;
        RoomSQLiteQuery roomQuery = this.query;
        Cursor cursor = DBUtil.query(db, roomQuery, false, null);
        try {
            // Columns are looked up by name, so a schema without id or events throws here instead
            // of reading the wrong column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int eventsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events");
            FavouriteEventsCache result = null;
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                // A NULL events column becomes a null string that goes straight to parseEvents,
                // matching how the insert adapter stores a null list.
                String json = !cursor.isNull(eventsIndex) ? cursor.getString(eventsIndex) : null;
                List<Event> events = FavouriteEventsCacheDao.getConverters(dao).parseEvents(json);
                result = new FavouriteEventsCache(events, id);
            }
            return result;
        } finally {
            cursor.close();
            // Unlike FavouriteEventsQuery, this one-shot read owns its query and returns it to
            // Room's pool after this single call, even on error.
            roomQuery.release();
        }
    }
}
