package app.dao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import dbutil.ColumnIndexes;
import dbutil.ViewBindings;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.ListShortcut;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Timeline;
import nu.veldezo.event_core.data.model.TimelineHeaderComponent;
import nu.veldezo.shared.data.model.Pagination;
import java.lang.reflect.ParameterizedType;
import roomdb.RoomQuery;
import com.squareup.moshi.Types;

public final class TimelineLoader implements Callable {
    public final TimelineDao_Impl dao;
    public final RoomQuery query;

    public TimelineLoader(TimelineDao_Impl dao, RoomQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        TimelineDao_Impl dao = this.dao;
        Cursor cursor = ViewBindings.query(dao.database, query);
        Timeline timeline = null;
        try {
            int idColumn = ColumnIndexes.find(cursor, "id");
            int paginationColumn = ColumnIndexes.find(cursor, "pagination");
            int headerColumn = ColumnIndexes.find(cursor, "header");
            int shortcutsColumn = ColumnIndexes.find(cursor, "shortcuts");
            int updatesColumn = ColumnIndexes.find(cursor, "updates");
            // only the first row is read; no row gives null
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idColumn);
                String paginationJson = cursor.isNull(paginationColumn) ? null : cursor.getString(paginationColumn);
                EventJsonConverter paginationConverter = TimelineDao_Impl.converter(dao);
                Pagination pagination = paginationJson != null
                        ? (Pagination) paginationConverter.moshi.adapter(Pagination.class).fromJson(paginationJson)
                        : null;
                String headerJson = cursor.isNull(headerColumn) ? null : cursor.getString(headerColumn);
                EventJsonConverter headerConverter = TimelineDao_Impl.converter(dao);
                ParameterizedType headerType = Types.newParameterizedType(List.class, TimelineHeaderComponent.class);
                List header = headerJson != null ? (List) headerConverter.moshi.adapter(headerType).fromJson(headerJson) : null;
                String shortcutsJson = cursor.isNull(shortcutsColumn) ? null : cursor.getString(shortcutsColumn);
                List<ListShortcut> shortcuts = TimelineDao_Impl.converter(dao).parseShortcuts(shortcutsJson);
                String updatesJson = cursor.isNull(updatesColumn) ? null : cursor.getString(updatesColumn);
                EventJsonConverter updatesConverter = TimelineDao_Impl.converter(dao);
                ParameterizedType updatesType = Types.newParameterizedType(List.class, ListUpdate.class);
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
        query.release();
    }
}
