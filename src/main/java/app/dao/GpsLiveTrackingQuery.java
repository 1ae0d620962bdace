/*
 * Reads the first row of gps_live_tracking_session into a GpsLiveTrackingSession each time it is
 * called, as the computation behind the LiveData from GpsLiveTrackingDao.observePreferences. It
 * uses the DAO's cached converter and its static enum mappings, so its column decoding matches
 * getPreferences. Unlike that one-time read, it keeps its query between calls, because the
 * LiveData runs it again after each change to the table.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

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
    public final RoomSQLiteQuery query;

    public GpsLiveTrackingQuery(GpsLiveTrackingDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        GpsLiveTrackingDao dao = this.dao;
        // This can run many times, and each run opens and closes its own cursor over the same
        // query.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        Object result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int participantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "participantId");
            int raceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "race");
            int lastPassingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPassing");
            int serviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceType");
            int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            LastGpsPassing passing = null;
            result = null;
            // When the table is empty, result stays null and that null becomes the LiveData's
            // value.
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
                    // A NULL lastPassing column leaves passing null; malformed JSON makes fromJson
                    // throw, and the finally block still closes the cursor.
                    passing = (LastGpsPassing) passingConverters.moshi.adapter(LastGpsPassing.class).fromJson(passingJson);
                }
                GpsTrackingService.Type type = GpsLiveTrackingDao.typeFromString(dao, cursor.getString(serviceTypeIndex));
                GpsSessionState state = GpsLiveTrackingDao.stateFromString(dao, cursor.getString(stateIndex));
                result = new GpsLiveTrackingSession(id, participantId, race, passing, type, state);
            }
        } finally {
            // Only the cursor is closed here. Releasing the query at this point would break the
            // next refresh, which runs it again.
            cursor.close();
        }
        return result;
    }

    // The query stays alive as long as the observer holds this callable.
    @Override
    public final void finalize() {
        query.release();
    }
}
