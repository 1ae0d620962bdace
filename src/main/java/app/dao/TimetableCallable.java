/*
 * Reads the first row of the query it is given and builds a TimetableCache from its raceId and its
 * items column. The items column holds a JSON list, which is decoded with Moshi. It returns null
 * when no row matches. The converter is fetched from the database once and cached on the dao under
 * the dao's lock.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.TimetableCache;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.TimetableItem;

public final class TimetableCallable implements Callable {
    public final TimetableCacheRoomDao dao;
    public final RoomSQLiteQuery $sql;

    public TimetableCallable(TimetableCacheRoomDao dao, RoomSQLiteQuery $sql) {
        this.dao = dao;
        this.$sql = $sql;
    }

    @Override
    public final TimetableCache call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.database, $sql, false, null);
        try {
            final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "raceId");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            final TimetableCache _result;
            // Only the first row is used; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpRaceId;
                _tmpRaceId = _cursor.getLong(_cursorIndexOfRaceId);
                List<TimetableItem> _tmpItems = null;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfItems)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfItems);
                }
                EventJsonConverter converters;
                // Locking on the dao lets concurrent queries share one cached converter instead of
                // each fetching its own.
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = dao.converters;
                }
                ParameterizedType itemsType = Types.newParameterizedType(List.class, TimetableItem.class);
                // A NULL items column leaves the list null; otherwise text such as [] decodes to
                // an empty list.
                if (_tmp != null) {
                    _tmpItems = (List<TimetableItem>) converters.moshi.adapter(itemsType).fromJson(_tmp);
                }
                _result = new TimetableCache(_tmpRaceId,_tmpItems);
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
        // Returns the query object to Room's pool once this callable is collected, so call() can
        // run repeatedly before then.
        $sql.release();
    }
}
