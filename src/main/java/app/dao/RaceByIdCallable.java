package app.dao;

import android.database.Cursor;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.Callable;

import dbutil.ColumnIndexes;
import dbutil.ViewBindings;
import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.TimingLoop;
import route.RouteData;
import storage.RoomQuery;

public final class RaceByIdCallable implements Callable {
   public final RoomQuery query;

   public final RaceDaoImpl repository;

   public RaceByIdCallable(RaceDaoImpl repository, RoomQuery query) {
      this.repository = repository;
      this.query = query;
   }

   @Override
   public final Object call() {
      RaceDaoImpl repository = this.repository;
      Cursor cursor = ViewBindings.query(repository.database, this.query);
      Race race = null;
      try {
         int idIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "name");
         int startIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "start");
         int distanceIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "distance");
         int stateIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "state");
         int sportIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "sport");
         int startTypeIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "start_type");
         int statisticsIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "statistics");
         int routeIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "route");
         int hasGpsTimelinesIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "has_gps_timelines");
         int timelinesIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "timelines");
         int registerUrlIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "register_url");
         int triggerTypeIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "trigger_type");
         int averageSpeedIndex = ColumnIndexes.getColumnIndexOrThrow(cursor, "average_speed");
         if (cursor.moveToFirst()) {
            long id = cursor.getLong(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String startValue = cursor.isNull(startIndex) ? null : cursor.getString(startIndex);
            ZonedDateTime start = RaceDaoImpl.getConverters(repository).parseDateTime(startValue);
            double distance = cursor.getDouble(distanceIndex);
            String stateValue = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
            RaceState state = RaceDaoImpl.getConverters(repository).parseRaceState(stateValue);
            Sport sport = RaceDaoImpl.toSport(repository, cursor.getString(sportIndex));
            RaceStartType startType = RaceDaoImpl.toRaceStartType(repository, cursor.getString(startTypeIndex));
            String statisticsValue = cursor.isNull(statisticsIndex) ? null : cursor.getString(statisticsIndex);
            RaceStats statistics = RaceDaoImpl.getConverters(repository).parseRaceStats(statisticsValue);
            String routeValue = cursor.isNull(routeIndex) ? null : cursor.getString(routeIndex);
            RouteData route = RaceDaoImpl.getConverters(repository).parseMetadata(routeValue);
            boolean hasGpsTimelines = cursor.getInt(hasGpsTimelinesIndex) != 0;
            String timelinesValue = cursor.isNull(timelinesIndex) ? null : cursor.getString(timelinesIndex);
            List<TimingLoop> timelines = RaceDaoImpl.getConverters(repository).parseTimingLoops(timelinesValue);
            String registerUrl = cursor.isNull(registerUrlIndex) ? null : cursor.getString(registerUrlIndex);
            PassingTriggerType triggerType = RaceDaoImpl.toPassingTriggerType(repository, cursor.getString(triggerTypeIndex));
            double averageSpeed = cursor.getDouble(averageSpeedIndex);
            race = new Race(id, name, start, distance, state, sport, startType, statistics, route, hasGpsTimelines, timelines, registerUrl, triggerType, averageSpeed);
         }
      } finally {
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
