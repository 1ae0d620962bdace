/*
 * Builds one Timeline from a Room query result. Pagination, header and updates are decoded
 * directly with the converter's Moshi instance, while shortcuts go through the converter's own
 * parse method. A JSON column that is NULL gives null without calling Moshi. The cursor is closed
 * in a finally block, and the query is kept until finalization.
 */
package app.dao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.ListShortcut;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Timeline;
import nu.veldezo.event_core.data.model.TimelineHeaderComponent;
import nu.veldezo.shared.data.model.Pagination;
import java.lang.reflect.ParameterizedType;
import androidx.room.RoomSQLiteQuery;
import com.squareup.moshi.Types;

public final class TimelineLoader implements Callable {
    public final TimelineDao dao;
    public final RoomSQLiteQuery query;

    public TimelineLoader(TimelineDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        TimelineDao dao = this.dao;
        // No cursor copy and no cancellation signal are requested.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        Timeline timeline = null;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int paginationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pagination");
            int headerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "header");
            int shortcutsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shortcuts");
            int updatesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updates");
            // only the first row is read; no row gives null
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idColumn);
                String paginationJson = cursor.isNull(paginationColumn) ? null : cursor.getString(paginationColumn);
                EventJsonConverter paginationConverter = TimelineDao.getConverters(dao);
                // Moshi's fromJson can throw on malformed JSON, which is why call declares
                // Exception; the cursor is still closed by the finally block.
                Pagination pagination = paginationJson != null
                        ? (Pagination) paginationConverter.moshi.adapter(Pagination.class).fromJson(paginationJson)
                        : null;
                String headerJson = cursor.isNull(headerColumn) ? null : cursor.getString(headerColumn);
                EventJsonConverter headerConverter = TimelineDao.getConverters(dao);
                // A List<TimelineHeaderComponent> type is built so that Moshi decodes each element
                // as that class instead of as a generic map.
                ParameterizedType headerType = Types.newParameterizedType(List.class, TimelineHeaderComponent.class);
                List header = headerJson != null ? (List) headerConverter.moshi.adapter(headerType).fromJson(headerJson) : null;
                String shortcutsJson = cursor.isNull(shortcutsColumn) ? null : cursor.getString(shortcutsColumn);
                List<ListShortcut> shortcuts = TimelineDao.getConverters(dao).parseShortcuts(shortcutsJson);
                String updatesJson = cursor.isNull(updatesColumn) ? null : cursor.getString(updatesColumn);
                EventJsonConverter updatesConverter = TimelineDao.getConverters(dao);
                ParameterizedType updatesType = Types.newParameterizedType(List.class, ListUpdate.class);
                // Updates follow the same pattern with List<ListUpdate>, and the decoded value is
                // kept as a raw List.
                List updates = updatesJson != null ? (List) updatesConverter.moshi.adapter(updatesType).fromJson(updatesJson) : null;
                timeline = new Timeline(id, pagination, header, shortcuts, updates);
            }
        } finally {
            cursor.close();
        }
        return timeline;
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room's shared pool, so this loader must not be called
        // afterwards.
        query.release();
    }
}
