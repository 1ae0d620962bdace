/*
 * Reads the row from ShortcutDao2.getShortcut into a Shortcut, or returns null when no row
 * matches. Each column index is resolved by name before reading, and every text column becomes
 * null when it holds SQL NULL. The pooled query stays bound while the LiveData may call this
 * again, and finalize releases it.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Shortcut;

public final class ShortcutQuery implements Callable<Shortcut> {
    public final ShortcutDao2 dao;
    public final RoomSQLiteQuery statement;

    public ShortcutQuery(ShortcutDao2 shortcutDao2, RoomSQLiteQuery roomQuery) {
        this.dao = shortcutDao2;
        this.statement = roomQuery;
    }

    @Override
    public final Shortcut call() {
        // The cursor is closed in finally on every path.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int btnUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "btn_url");
            int btnTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "btn_text");
            Shortcut shortcut = null;
            // Constructor arguments follow the column order id, name, subtitle, description,
            // btn_url, btn_text. Only the first row is read, and LIMIT 1 makes it the only one.
            if (cursor.moveToFirst()) {
                shortcut = new Shortcut(cursor.getLong(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.isNull(btnUrlIndex) ? null : cursor.getString(btnUrlIndex), cursor.isNull(btnTextIndex) ? null : cursor.getString(btnTextIndex));
            }
            return shortcut;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the pooled query once this callable is collected.
     */
    public final void finalize() {
        this.statement.release();
    }
}
