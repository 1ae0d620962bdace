/*
 * Runs a Room query and turns every row of the result into a Race, returned as a list in cursor
 * order; an empty result gives an empty list, never null. Column indexes are resolved by name
 * once, then each row's text, numeric and JSON columns are read and converted through the DAO's
 * converters and its enum helpers. The cursor is closed in a finally block, and the query is kept
 * until the loader is finalized.
 */
package app.dao;

import android.database.Cursor;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import geojson.FeatureCollection;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.TimingLoop;
import androidx.room.RoomSQLiteQuery;

public final class RaceListLoader implements Callable {
    public final RaceDaoImpl dao;
    public final RoomSQLiteQuery query;

    public RaceListLoader(RaceDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        RaceDaoImpl dao = this.dao;
        // The false argument asks Room not to copy the cursor, and null means no cancellation
        // signal is used.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList<Race> races;
        try {
            // A missing column makes the lookup throw, so the whole call fails before any Race is
            // built.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
            int distanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            int stateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int sportColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sport");
            int startTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_type");
            int statisticsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "statistics");
            int routeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "route");
            int hasGpsTimelinesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "has_gps_timelines");
            int timelinesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timelines");
            int registerUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "register_url");
            int triggerTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trigger_type");
            int averageSpeedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "average_speed");
            // The list is presized to the row count, for example capacity 12 for 12 rows.
            // moveToNext starts before the first row, so the loop visits every row exactly once.
            races = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                String startValue = cursor.isNull(startColumn) ? null : cursor.getString(startColumn);
                ZonedDateTime start = RaceDaoImpl.getConverters(dao).parseDateTime(startValue);
                double distance = cursor.getDouble(distanceColumn);
                String stateValue = cursor.isNull(stateColumn) ? null : cursor.getString(stateColumn);
                // State is nullable text; a NULL column reaches parseRaceState as null.
                RaceState state = RaceDaoImpl.getConverters(dao).parseRaceState(stateValue);
                // sport, start_type and trigger_type are read without a null check and mapped into
                // their enum types by the DAO's helpers.
                Sport sport = RaceDaoImpl.toSport(dao, cursor.getString(sportColumn));
                RaceStartType startType = RaceDaoImpl.toRaceStartType(dao, cursor.getString(startTypeColumn));
                String statisticsJson = cursor.isNull(statisticsColumn) ? null : cursor.getString(statisticsColumn);
                RaceStats statistics = RaceDaoImpl.getConverters(dao).parseRaceStats(statisticsJson);
                String routeJson = cursor.isNull(routeColumn) ? null : cursor.getString(routeColumn);
                // The route JSON is decoded by parseMetadata into a GeoJSON FeatureCollection.
                FeatureCollection route = RaceDaoImpl.getConverters(dao).parseMetadata(routeJson);
                // has_gps_timelines is an integer flag where any non-zero value counts as true.
                boolean hasGpsTimelines = cursor.getInt(hasGpsTimelinesColumn) != 0;
                String timelinesJson = cursor.isNull(timelinesColumn) ? null : cursor.getString(timelinesColumn);
                // The timelines column holds the timing loops as JSON and becomes the race's list
                // of TimingLoop.
                List<TimingLoop> timingLoops = RaceDaoImpl.getConverters(dao).parseTimingLoops(timelinesJson);
                String registerUrl = cursor.isNull(registerUrlColumn) ? null : cursor.getString(registerUrlColumn);
                PassingTriggerType triggerType = RaceDaoImpl.toPassingTriggerType(dao, cursor.getString(triggerTypeColumn));
                double averageSpeed = cursor.getDouble(averageSpeedColumn);
                races.add(new Race(id, name, start, distance, state, sport, startType, statistics, route, hasGpsTimelines,
                        timingLoops, registerUrl, triggerType, averageSpeed));
            }
        } finally {
            // The cursor is closed even if a converter throws part-way through, and the partly
            // filled list is then dropped.
            cursor.close();
        }
        return races;
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's shared pool; the loader must not be called after this.
        query.release();
    }
}
