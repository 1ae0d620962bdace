/*
 * Caches one list of shortcuts per event in list_shortcuts_cache, with the list stored as JSON
 * text. insert runs the insertion adapter in a transaction on Room's coroutine executor.
 * getByEventId builds a one-row query, hands it to ListShortcutQuery and wraps it in LiveData that
 * refreshes when the table changes. The lazily fetched EventJsonConverter in _converters formats
 * the list on write, and ListShortcutQuery reads the same field to parse it back.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.event.cache.ListShortcutsCache;
import app.json.EventJsonConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ListShortcutCacheDao implements ListShortcutDao {
    public EventJsonConverter _converters;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ListShortcutsCache> insertionAdapter;

    public ListShortcutCacheDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ListShortcutsCache>(roomDatabase) {
            @Override
            public final String createQuery() {
                // INSERT OR REPLACE means a row that conflicts on a unique key is overwritten
                // rather than failing. eventId is bound to index 1 and the JSON items to index 2.
                return "INSERT OR REPLACE INTO `list_shortcuts_cache` (`eventId`,`items`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, ListShortcutsCache listShortcutsCache) {
                statement.bindLong(1, listShortcutsCache.eventId);
                ListShortcutCacheDao dao = ListShortcutCacheDao.this;
                EventJsonConverter converters;
                // Fetches the converter once under the DAO lock. ListShortcutQuery reads the same
                // field under the same lock.
                synchronized (dao) {
                    if (dao._converters == null) {
                        dao._converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = dao._converters;
                }
                String formatShortcuts = converters.formatShortcuts(listShortcutsCache.items);
                // A null result from formatShortcuts is stored as SQL NULL in items.
                if (formatShortcuts == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, formatShortcuts);
                }
            }
        };
        new ListShortcutDeleteAll(roomDatabase);
    }

    @Override
    public final LiveData<ListShortcutsCache> getByEventId(long eventId) {
        // For getByEventId(5) the single placeholder gets 5. ListShortcutQuery releases the pooled
        // query when it is finalized.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM list_shortcuts_cache WHERE eventId=? LIMIT 1", 1);
        statement.bindLong(1, eventId);
        // The LiveData re-runs the query whenever list_shortcuts_cache is invalidated. It emits
        // null when no row has that eventId.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"list_shortcuts_cache"}, new ListShortcutQuery(this, statement));
    }

    @Override
    public final Object insert(final ListShortcutsCache listShortcutsCache, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                ListShortcutCacheDao listShortcutCacheDao = ListShortcutCacheDao.this;
                RoomDatabase roomDatabase = listShortcutCacheDao.database;
                // If the insert throws, the transaction ends without being marked successful and
                // is rolled back.
                roomDatabase.beginTransaction();
                try {
                    listShortcutCacheDao.insertionAdapter.insert(listShortcutsCache);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }
}
