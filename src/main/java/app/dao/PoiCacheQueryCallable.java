/*
 * Reads the first row returned by a query from PoiCacheDao2 and maps its event id, race id and
 * JSON list of Poi into a PoiCache. The JSON is decoded with the Moshi instance of an
 * EventJsonConverter, which is cached on the DAO under its lock. The query stays bound across
 * calls and goes back to Room's pool only when this object is finalized.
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

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.data.model.PoiCache;

public final class PoiCacheQueryCallable implements Callable<PoiCache> {
    public final PoiCacheDao2 dao;
    public final RoomSQLiteQuery query;

    public PoiCacheQueryCallable(PoiCacheDao2 dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public PoiCache call() throws Exception {
        PoiCache poiCache;
        final PoiCacheDao2 dao = this.dao;
        Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
            // getColumnIndexOrThrow throws at once if the query's result lacks any of these
            // columns, rather than reading the wrong data.
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            int raceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raceId");
            int poisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pois");
            // With no rows the result is null, and only the first row is read even when more rows
            // match.
            if (cursor.moveToFirst()) {
                long eventId = cursor.getLong(eventIdIndex);
                long raceId = cursor.getLong(raceIdIndex);
                String poisJson = cursor.isNull(poisIndex) ? null : cursor.getString(poisIndex);
                EventJsonConverter converters;
                // The converter is fetched from the database once and cached on the DAO; the lock
                // keeps the null check and the write together across threads.
                synchronized (dao) {
                    if (dao._converters == null) {
                        dao._converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = dao._converters;
                }
                ParameterizedType listType = Types.newParameterizedType(List.class, Poi.class);
                // A NULL pois column gives a PoiCache with a null list; otherwise Moshi decodes
                // the text as List<Poi>.
                List pois = poisJson == null ? null : (List) converters.moshi.adapter(listType).fromJson(poisJson);
                poiCache = new PoiCache(eventId, raceId, pois);
            } else {
                poiCache = null;
            }
            return poiCache;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is not released in call, so it can be run again with its bindings intact; it
        // goes back to the pool here.
        this.query.release();
    }
}
