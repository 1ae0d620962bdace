package app.dao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.data.model.PoiCache;

public final class PoiCacheQueryCallable implements Callable<PoiCache> {
    public final PoiCacheDaoImpl dao;
    public final d2.q_2 query;

    public PoiCacheQueryCallable(PoiCacheDaoImpl dao, d2.q_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public PoiCache call() {
        PoiCache poiCache;
        final PoiCacheDaoImpl dao = this.dao;
        Cursor cursor = ab.d_2.I(dao.__db, this.query);
        try {
            int eventIdIndex = ab.a_2.y(cursor, "eventId");
            int raceIdIndex = ab.a_2.y(cursor, "raceId");
            int poisIndex = ab.a_2.y(cursor, "pois");
            if (cursor.moveToFirst()) {
                long eventId = cursor.getLong(eventIdIndex);
                long raceId = cursor.getLong(raceIdIndex);
                String poisJson = cursor.isNull(poisIndex) ? null : cursor.getString(poisIndex);
                EventJsonConverter converters;
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.__db.k(EventJsonConverter.class);
                    }
                    converters = dao.converters;
                }
                o9.b_2.b_3 listType = m9.q_2.d(List.class, Poi.class);
                List pois = poisJson == null ? null : (List) converters.moshi.b(listType).b(poisJson);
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
        this.query.p();
    }
}
