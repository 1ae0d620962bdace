/*
 * Reads the notifications cached for one event: it runs a prepared query, takes the first row's
 * eventId and its notifications JSON, and builds a NotificationsCache from them. The converter
 * used to parse the JSON is fetched lazily from the NotificationCacheDaoImpl's database and cached
 * on that dao under its lock.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Notification;

import app.json.EventJsonConverter;
import app.event.cache.NotificationsCache;

public final class EventNotificationsQuery implements Callable<NotificationsCache> {

    public final NotificationCacheDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public EventNotificationsQuery(NotificationCacheDaoImpl dao, RoomSQLiteQuery statement){
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final NotificationsCache call() throws Exception {

        // maybeCopy false reads the cursor directly. The statement is not released here, so this
        // callable can run again.
        Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);

        try {
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
            final NotificationsCache _result;
            // No matching row yields null rather than an empty cache.
            if(_cursor.moveToFirst()) {
                final long _tmpEventId;
                _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);

                final List<Notification> _tmpNotifications;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfNotifications)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfNotifications);
                }

                // Lazily fetches the type converter registered on the database.
                final EventJsonConverter _converters;
                // The lock on the dao ensures the converter is looked up once and shared across
                // threads.
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    _converters = dao.converters;
                }
                // The parameterized List<Notification> type lets Moshi build an adapter for the
                // whole list, not for a single Notification.
                final ParameterizedType _listType = Types.newParameterizedType(List.class, Notification.class);
                if (_tmp != null) {
                    _tmpNotifications = _converters.moshi.<List<Notification>>adapter(_listType).fromJson(_tmp);
                } else {
                    _tmpNotifications = null;
                }

                // A NULL notifications column leaves the list null inside a non-null cache.
                _result = new NotificationsCache(_tmpEventId,_tmpNotifications);
            } else {
                _result = null;
            }

            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {

        // Returns the pooled query to Room once this object is finalized, since call never
        // releases it.
        statement.release();

    }

}
