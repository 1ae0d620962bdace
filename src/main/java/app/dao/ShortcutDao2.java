/*
 * Stores and reads single rows of the shortcuts table. insert runs ShortcutInsertAdapter inside an
 * explicit transaction on Room's coroutine executor. getShortcut wraps a one-row query in LiveData
 * backed by ShortcutQuery, which is re-evaluated when the shortcuts table changes.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.Shortcut;

public final class ShortcutDao2 implements ShortcutDao {
    public final RoomDatabase database;
    public final ShortcutInsertAdapter insertionAdapter;

    public ShortcutDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new ShortcutInsertAdapter(roomDatabase);
    }

    @Override
    public final LiveData<Shortcut> getShortcut(long id) {
        // For getShortcut(9) the placeholder gets 9. ShortcutQuery releases the pooled query when
        // it is finalized.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM shortcuts WHERE id=? LIMIT 1", 1);
        statement.bindLong(1, id);
        // The LiveData emits null when no row has that id.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"shortcuts"}, new ShortcutQuery(this, statement));
    }

    @Override
    public final Object insert(final Shortcut shortcut, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                ShortcutDao2 shortcutDao2 = ShortcutDao2.this;
                RoomDatabase roomDatabase = shortcutDao2.database;
                // If the insert throws, the transaction is never marked successful and
                // endTransaction rolls it back.
                roomDatabase.beginTransaction();
                try {
                    shortcutDao2.insertionAdapter.insert(shortcut);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }
}
