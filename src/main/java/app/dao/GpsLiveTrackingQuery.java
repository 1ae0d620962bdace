package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import app.event.cache.GpsLiveTrackingSession;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.GpsSessionState;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;
import nu.veldezo.event_core.gps_tracking.LastGpsPassing;

public final class GpsLiveTrackingQuery implements Callable {
    public final GpsLiveTrackingDao dao;
    public final d2.q_2 query;

    public GpsLiveTrackingQuery(GpsLiveTrackingDao dao, d2.q_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        GpsLiveTrackingDao dao = this.dao;
        Cursor cursor = ab.d_2.I(dao.database, query);
        Object result;
        try {
            int idIndex = ab.a_2.y(cursor, "id");
            int participantIdIndex = ab.a_2.y(cursor, "participantId");
            int raceIndex = ab.a_2.y(cursor, "race");
            int lastPassingIndex = ab.a_2.y(cursor, "lastPassing");
            int serviceTypeIndex = ab.a_2.y(cursor, "serviceType");
            int stateIndex = ab.a_2.y(cursor, "state");
            LastGpsPassing passing = null;
            result = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                long participantId = cursor.getLong(participantIdIndex);
                String raceJson = cursor.isNull(raceIndex) ? null : cursor.getString(raceIndex);
                Race race = GpsLiveTrackingDao.getConverters(dao).parseRace(raceJson);
                String passingJson;
                if (cursor.isNull(lastPassingIndex)) {
                    passingJson = null;
                } else {
                    passingJson = cursor.getString(lastPassingIndex);
                }
                EventJsonConverter passingConverters = GpsLiveTrackingDao.getConverters(dao);
                if (passingJson != null) {
                    passing = (LastGpsPassing) passingConverters.moshi.a(LastGpsPassing.class).b(passingJson);
                }
                GpsTrackingService.Type type = GpsLiveTrackingDao.typeFromString(dao, cursor.getString(serviceTypeIndex));
                GpsSessionState state = GpsLiveTrackingDao.stateFromString(dao, cursor.getString(stateIndex));
                result = new GpsLiveTrackingSession(id, participantId, race, passing, type, state);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    // The query stays alive as long as the observer holds this callable.
    @Override
    public final void finalize() {
        query.p();
    }
}
