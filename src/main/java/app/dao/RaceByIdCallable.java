/*
 * Reads one race for an observed query. Each run opens a cursor for the already bound query and
 * maps the first row's columns into a Race, using the owning RaceDaoImpl's converter and enum
 * helpers. It returns null when the query yields no row. Only the cursor is closed on each call,
 * so the query object outlives every run and is released when the callable is finalized.
 */
package app.dao;

import android.database.Cursor;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.TimingLoop;
import geojson.FeatureCollection;
import androidx.room.RoomSQLiteQuery;

public final class RaceByIdCallable implements Callable {
   /**
    * Pre-bound select query, reused on every call and not released after each one.
    */
   public final RoomSQLiteQuery query;

   public final RaceDaoImpl repository;

   public RaceByIdCallable(RaceDaoImpl repository, RoomSQLiteQuery query) {
      this.repository = repository;
      this.query = query;
   }

   @Override
   public final Object call() {
      RaceDaoImpl repository = this.repository;
      Cursor cursor = DBUtil.query(repository.database, this.query, false, null);
      Race race = null;
      try {
         // Columns are found by name rather than by position, so a missing column throws
         // IllegalArgumentException before any row is read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start");
         int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
         int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
         int sportIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sport");
         int startTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_type");
         int statisticsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statistics");
         int routeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route");
         int hasGpsTimelinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_gps_timelines");
         int timelinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timelines");
         int registerUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "register_url");
         int triggerTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trigger_type");
         int averageSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "average_speed");
         // Only the first row is mapped. On an empty cursor, race stays null and null is returned.
         if (cursor.moveToFirst()) {
            long id = cursor.getLong(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String startValue = cursor.isNull(startIndex) ? null : cursor.getString(startIndex);
            // Nullable text columns are checked with isNull first, so a SQL NULL reaches the
            // converter as a Java null.
            ZonedDateTime start = RaceDaoImpl.getConverters(repository).parseDateTime(startValue);
            double distance = cursor.getDouble(distanceIndex);
            String stateValue = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
            RaceState state = RaceDaoImpl.getConverters(repository).parseRaceState(stateValue);
            // Sport, start type and trigger type are read with getString without an isNull check.
            // The to... helpers map a null string to a null enum and throw
            // IllegalArgumentException on any unrecognised name.
            Sport sport = RaceDaoImpl.toSport(repository, cursor.getString(sportIndex));
            RaceStartType startType = RaceDaoImpl.toRaceStartType(repository, cursor.getString(startTypeIndex));
            String statisticsValue = cursor.isNull(statisticsIndex) ? null : cursor.getString(statisticsIndex);
            RaceStats statistics = RaceDaoImpl.getConverters(repository).parseRaceStats(statisticsValue);
            String routeValue = cursor.isNull(routeIndex) ? null : cursor.getString(routeIndex);
            FeatureCollection route = RaceDaoImpl.getConverters(repository).parseMetadata(routeValue);
            // The insertion adapter stores this flag as 1 or 0, and any non-zero value reads back
            // as true.
            boolean hasGpsTimelines = cursor.getInt(hasGpsTimelinesIndex) != 0;
            String timelinesValue = cursor.isNull(timelinesIndex) ? null : cursor.getString(timelinesIndex);
            List<TimingLoop> timelines = RaceDaoImpl.getConverters(repository).parseTimingLoops(timelinesValue);
            String registerUrl = cursor.isNull(registerUrlIndex) ? null : cursor.getString(registerUrlIndex);
            PassingTriggerType triggerType = RaceDaoImpl.toPassingTriggerType(repository, cursor.getString(triggerTypeIndex));
            double averageSpeed = cursor.getDouble(averageSpeedIndex);
            race = new Race(id, name, start, distance, state, sport, startType, statistics, route, hasGpsTimelines, timelines, registerUrl, triggerType, averageSpeed);
         }
      } finally {
         // Closes the cursor on every run, including when a converter throws, but leaves the query
         // for reuse.
         cursor.close();
      }

      return race;
   }

   // The query is shared by every run of this observed callable, so it is only released once the callable is collected.
   @Override
   public final void finalize() {
      this.query.release();
   }
}
