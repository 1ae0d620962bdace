/*
 * Turns the row, if any, returned by ListShortcutCacheDao.getByEventId into a ListShortcutsCache,
 * or returns null when nothing matches. The items column is read as JSON text, null when the
 * column is NULL, and parsed with the DAO's shared EventJsonConverter. The pooled query stays
 * bound while the LiveData may re-run this callable, and finalize releases it.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.ListShortcutsCache;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.ListShortcut;

public final class ListShortcutQuery implements Callable<ListShortcutsCache> {
    public final ListShortcutCacheDao dao;
    public final RoomSQLiteQuery statement;

    public ListShortcutQuery(ListShortcutCacheDao listShortcutCacheDao, RoomSQLiteQuery roomQuery) {
        this.dao = listShortcutCacheDao;
        this.statement = roomQuery;
    }

    @Override
    public final ListShortcutsCache call() {
        ListShortcutCacheDao listShortcutCacheDao = this.dao;
        ListShortcutsCache listShortcutsCache = null;
        String json = null;
        // The cursor is closed in finally even if parsing the JSON throws.
        Cursor cursor = DBUtil.query(listShortcutCacheDao.database, this.statement, false, null);
        try {
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            int itemsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "items");
            if (cursor.moveToFirst()) {
                long eventId = cursor.getLong(eventIdIndex);
                if (!cursor.isNull(itemsIndex)) {
                    json = cursor.getString(itemsIndex);
                }
                EventJsonConverter converters;
                // Lazily fetches the converter under the DAO lock, using the same field the
                // insertion adapter fills.
                synchronized (listShortcutCacheDao) {
                    if (listShortcutCacheDao._converters == null) {
                        listShortcutCacheDao._converters = listShortcutCacheDao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = listShortcutCacheDao._converters;
                }
                List<ListShortcut> items = converters.parseShortcuts(json);
                listShortcutsCache = new ListShortcutsCache(eventId, items);
            }
            return listShortcutsCache;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the pooled query once this callable is collected, since every LiveData refresh
     * reuses it until then.
     */
    public final void finalize() {
        this.statement.release();
    }
}
