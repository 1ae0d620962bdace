/*
 * Reads at most one row with eventId and settings columns and builds an EventSettingsCache from
 * it, or returns null when the query matches nothing. The settings text is null when the column is
 * NULL. That text goes to the converter returned by AnonymousSettingsDao2.getConverters, which
 * parses it into EventSettings. The bound query is kept until finalize releases it.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import app.event.cache.EventSettingsCache;
import nu.veldezo.event_core.data.model.EventSettings;

public final class EventSettingsQuery implements Callable<EventSettingsCache> {
    public final AnonymousSettingsDao2 dao;
    public final RoomSQLiteQuery statement;

    public EventSettingsQuery(AnonymousSettingsDao2 anonymousSettingsDao2, RoomSQLiteQuery roomQuery) {
        this.dao = anonymousSettingsDao2;
        this.statement = roomQuery;
    }

    @Override
    public final EventSettingsCache call() {
        AnonymousSettingsDao2 anonymousSettingsDao2 = this.dao;
        EventSettingsCache eventSettingsCache = null;
        String json = null;
        Cursor cursor = DBUtil.query(anonymousSettingsDao2.database, this.statement, false, null);
        try {
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            int settingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings");
            // Only the first row is used, and on an empty cursor the method returns null.
            if (cursor.moveToFirst()) {
                long eventId = cursor.getLong(eventIdIndex);
                if (!cursor.isNull(settingsIndex)) {
                    json = cursor.getString(settingsIndex);
                }
                EventSettings settings = AnonymousSettingsDao2.getConverters(anonymousSettingsDao2).parseEventSettings(json);
                eventSettingsCache = new EventSettingsCache(eventId, settings);
            }
            return eventSettingsCache;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releases the pooled query when this callable is collected, not after each call, so repeated
     * calls can reuse it.
     */
    public final void finalize() {
        this.statement.release();
    }
}
