/*
 * Room data access for the race table. Reads map cursor rows to Race objects, and writes bind Race
 * or RaceUpdate fields into prepared statements. Each operation is wrapped in a Callable, which
 * CoroutinesRoom.execute runs for a suspending caller or the invalidation tracker re-runs for
 * LiveData. Date, state and JSON-typed columns go through one lazily fetched EventJsonConverter,
 * while sport, start type and trigger type are stored as their enum constant names. One-shot reads
 * release their query after use, observed reads keep theirs, and several methods hand off to
 * RaceDao default implementations or separate callable classes.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.model.RaceUpdate;
import app.json.EventJsonConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.TimingLoop;
import geojson.FeatureCollection;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

public final class RaceDaoImpl implements RaceDao {
   /**
    * Cached type converter, filled on first use by getConverters under this object's lock; read it
    * through that method rather than directly.
    */
   public EventJsonConverter _converters;
   /**
    * Shared statement whose SQL deletes every race row.
    */
   public final RaceDeleteAllStatement deleteAllStatement;
   public final RoomDatabase database;
   /**
    * Writes whole Race rows with INSERT OR REPLACE.
    */
   public final EntityInsertionAdapter insertionAdapter;
   /**
    * Updates a subset of the columns of a race row matched by id.
    */
   public final EntityDeletionOrUpdateAdapter updateAdapter;

   public RaceDaoImpl(RoomDatabase database) {
      this.database = database;
      insertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object entity) {
            Race race = (Race) entity;
            statement.bindLong(1, race.id);
            if (race.name == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, race.name);
            }

            // Start, state, statistics, route and timelines are turned into text by the shared
            // converter, and a null result is bound as NULL.
            String value = RaceDaoImpl.getConverters(RaceDaoImpl.this).formatDateTime(race.start);
            if (value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }

            statement.bindDouble(4, race.distance);
            value = RaceDaoImpl.getConverters(RaceDaoImpl.this).formatRaceState(race.state);
            if (value == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value);
            }

            if (race.sport == null) {
               statement.bindNull(6);
            } else {
               // Each sport is stored by its constant name, the same strings toSport reads back. A
               // Sport constant without a case here falls to the default branch, so inserting it
               // throws.
               switch (race.sport) {
                  case RUNNING:
                     value = "RUNNING";
                     break;
                  case CYCLING:
                     value = "CYCLING";
                     break;
                  case SWIMMING:
                     value = "SWIMMING";
                     break;
                  case TRIATHLON:
                     value = "TRIATHLON";
                     break;
                  case WALKING:
                     value = "WALKING";
                     break;
                  case INLINE_SKATING:
                     value = "INLINE_SKATING";
                     break;
                  case ICE_SKATING:
                     value = "ICE_SKATING";
                     break;
                  case OBSTACLE_RUN:
                     value = "OBSTACLE_RUN";
                     break;
                  case BIATHLON:
                     value = "BIATHLON";
                     break;
                  case MELLAREL:
                     value = "MELLAREL";
                     break;
                  case UNKNOWN:
                     value = "UNKNOWN";
                     break;
                  default:
                     throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + race.sport);
               }
               statement.bindString(6, value);
            }

            if (race.startType == null) {
               statement.bindNull(7);
            } else {
               // Only the names GUNTIME and CHIPTIME are written, matching what toRaceStartType
               // accepts.
               switch (race.startType) {
                  case GUNTIME:
                     value = "GUNTIME";
                     break;
                  case CHIPTIME:
                     value = "CHIPTIME";
                     break;
                  default:
                     throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + race.startType);
               }
               statement.bindString(7, value);
            }

            value = RaceDaoImpl.getConverters(RaceDaoImpl.this).formatRaceStats(race.statistics);
            if (value == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value);
            }

            value = RaceDaoImpl.getConverters(RaceDaoImpl.this).formatMetadata(race.route);
            if (value == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value);
            }

            // Stored as 1 for true and 0 for false.
            statement.bindLong(10, (long) (race.hasGpsTimelines ? 1 : 0));
            value = RaceDaoImpl.getConverters(RaceDaoImpl.this).formatTimingLoops(race.timelines);
            if (value == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, value);
            }

            // The registration URL is stored as plain text with no converter.
            if (race.registerUrl == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, race.registerUrl);
            }

            if (race.triggerType == null) {
               statement.bindNull(13);
            } else {
               // These names must match the strings accepted by toPassingTriggerType.
               switch (race.triggerType) {
                  case TIMELINE:
                     value = "TIMELINE";
                     break;
                  case DISTANCE:
                     value = "DISTANCE";
                     break;
                  case MIXED:
                     value = "MIXED";
                     break;
                  default:
                     throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + race.triggerType);
               }
               statement.bindString(13, value);
            }

            statement.bindDouble(14, race.averageSpeed);
         }

         @Override
         public final String createQuery() {
            // On a uniqueness conflict, SQLite deletes the existing row and inserts this one, so
            // all 14 columns are overwritten rather than merged.
            return "INSERT OR REPLACE INTO `race` (`id`,`name`,`start`,`distance`,`state`,`sport`,`start_type`,`statistics`,`route`,`has_gps_timelines`,`timelines`,`register_url`,`trigger_type`,`average_speed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object entity) {
            // Binds 9 parameters: 1 to 8 for the SET list in query order and 9 for the WHERE
            // clause, so the id is bound twice. The order differs from the insertion adapter:
            // route is 6, timelines is 7 and has_gps_timelines is 8. Sport, start_type,
            // statistics, register_url, trigger_type and average_speed are not in the SET list and
            // keep their stored values.
            RaceUpdate update = (RaceUpdate) entity;
            statement.bindLong(1, update.id);
            if (update.name == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, update.name);
            }

            String value = RaceDaoImpl.getConverters(RaceDaoImpl.this).formatDateTime(update.start);
            if (value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }

            statement.bindDouble(4, update.distance);
            value = RaceDaoImpl.getConverters(RaceDaoImpl.this).formatRaceState(update.state);
            if (value == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value);
            }

            value = RaceDaoImpl.getConverters(RaceDaoImpl.this).formatMetadata(update.route);
            if (value == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value);
            }

            value = RaceDaoImpl.getConverters(RaceDaoImpl.this).formatTimingLoops(update.timelines);
            if (value == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value);
            }

            statement.bindLong(8, (long) (update.hasGpsTimelines ? 1 : 0));
            statement.bindLong(9, update.id);
         }

         @Override
         public final String createQuery() {
            // OR ABORT stops this statement on a constraint violation. An id that matches no row
            // updates zero rows.
            return "UPDATE OR ABORT `race` SET `id` = ?,`name` = ?,`start` = ?,`distance` = ?,`state` = ?,`route` = ?,`timelines` = ?,`has_gps_timelines` = ? WHERE `id` = ?";
         }
      };
      deleteAllStatement = new RaceDeleteAllStatement(database);
   }

   /**
    * Maps a stored trigger_type name back to its enum. Null gives null, and any text other than
    * TIMELINE, MIXED or DISTANCE throws IllegalArgumentException; for example, a lowercase
    * "timeline" fails.
    */
   public static PassingTriggerType toPassingTriggerType(RaceDaoImpl dao, String value) {
      PassingTriggerType type;
      if (value == null) {
         type = null;
      } else {
         switch (value) {
            case "TIMELINE":
               type = PassingTriggerType.TIMELINE;
               break;
            case "MIXED":
               type = PassingTriggerType.MIXED;
               break;
            case "DISTANCE":
               type = PassingTriggerType.DISTANCE;
               break;
            default:
               throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
         }
      }

      return type;
   }

   /**
    * Same mapping for start_type, written as nested checks. "CHIPTIME" gives CHIPTIME, "GUNTIME"
    * gives GUNTIME, null gives null, and anything else throws.
    */
   public static RaceStartType toRaceStartType(RaceDaoImpl dao, String value) {
      RaceStartType type;
      if (value == null) {
         type = null;
      } else if (!value.equals("CHIPTIME")) {
         if (!value.equals("GUNTIME")) {
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
         }

         type = RaceStartType.GUNTIME;
      } else {
         type = RaceStartType.CHIPTIME;
      }

      return type;
   }

   /**
    * Reverse of the sport switch in the insertion adapter, and both must list the same names.
    * "RUNNING" returns Sport.RUNNING, while an unrecognised name throws instead of falling back to
    * Sport.UNKNOWN.
    */
   public static Sport toSport(RaceDaoImpl dao, String value) {
      Sport sport;
      if (value == null) {
         sport = null;
      } else {
         switch (value) {
            case "RUNNING":
               sport = Sport.RUNNING;
               break;
            case "ICE_SKATING":
               sport = Sport.ICE_SKATING;
               break;
            case "UNKNOWN":
               sport = Sport.UNKNOWN;
               break;
            case "SWIMMING":
               sport = Sport.SWIMMING;
               break;
            case "BIATHLON":
               sport = Sport.BIATHLON;
               break;
            case "OBSTACLE_RUN":
               sport = Sport.OBSTACLE_RUN;
               break;
            case "MELLAREL":
               sport = Sport.MELLAREL;
               break;
            case "WALKING":
               sport = Sport.WALKING;
               break;
            case "INLINE_SKATING":
               sport = Sport.INLINE_SKATING;
               break;
            case "CYCLING":
               sport = Sport.CYCLING;
               break;
            case "TRIATHLON":
               sport = Sport.TRIATHLON;
               break;
            default:
               throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
         }
      }

      return sport;
   }

   // Lazily fetches the type converter registered with the database and caches it.
   public static EventJsonConverter getConverters(RaceDaoImpl dao) {
      EventJsonConverter converters;
      // Holding the DAO's lock for both the null check and the assignment means concurrent query
      // threads all get the same cached instance.
      synchronized (dao) {
         if (dao._converters == null) {
            dao._converters = dao.database.getTypeConverter(EventJsonConverter.class);
         }

         converters = dao._converters;
      }

      return converters;
   }

   @Override
   public final LiveData observeRace(long id) {
      // Ownership of this one-parameter query passes to RaceByIdCallable, which releases it on
      // finalization rather than after each run.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM race WHERE id=?", 1);
      query.bindLong(1, id);
      // The LiveData re-runs the callable whenever the race table is invalidated, for example
      // after insertRace commits. It emits null once the row no longer exists.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"race"}, new RaceByIdCallable(this, query));
   }

   @Override
   public final Object getRaceById(long id, Continuation<? super Race> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM race WHERE id=?", 1);
      query.bindLong(1, id);
      // Lets CoroutinesRoom cancel the running query if the calling coroutine is cancelled.
      CancellationSignal signal = new CancellationSignal();
      Callable callable = new Callable() {
         @Override
         public final Object call() {
            RaceDaoImpl dao = RaceDaoImpl.this;
            // Same row mapping as RaceByIdCallable, so any change to the race columns must be made
            // in every reader.
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            Race race = null;
            try {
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
               if (cursor.moveToFirst()) {
                  long raceId = cursor.getLong(idIndex);
                  String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                  String startValue = cursor.isNull(startIndex) ? null : cursor.getString(startIndex);
                  // Each getConverters call takes the DAO's lock, but after the first call it only
                  // returns the cached converter.
                  ZonedDateTime start = getConverters(dao).parseDateTime(startValue);
                  double distance = cursor.getDouble(distanceIndex);
                  String stateValue = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                  RaceState state = getConverters(dao).parseRaceState(stateValue);
                  Sport sport = toSport(dao, cursor.getString(sportIndex));
                  RaceStartType startType = toRaceStartType(dao, cursor.getString(startTypeIndex));
                  String statisticsValue = cursor.isNull(statisticsIndex) ? null : cursor.getString(statisticsIndex);
                  RaceStats statistics = getConverters(dao).parseRaceStats(statisticsValue);
                  String routeValue = cursor.isNull(routeIndex) ? null : cursor.getString(routeIndex);
                  FeatureCollection route = getConverters(dao).parseMetadata(routeValue);
                  boolean hasGpsTimelines = cursor.getInt(hasGpsTimelinesIndex) != 0;
                  String timelinesValue = cursor.isNull(timelinesIndex) ? null : cursor.getString(timelinesIndex);
                  List<TimingLoop> timelines = getConverters(dao).parseTimingLoops(timelinesValue);
                  String registerUrl = cursor.isNull(registerUrlIndex) ? null : cursor.getString(registerUrlIndex);
                  PassingTriggerType triggerType = toPassingTriggerType(dao, cursor.getString(triggerTypeIndex));
                  double averageSpeed = cursor.getDouble(averageSpeedIndex);
                  race = new Race(raceId, name, start, distance, state, sport, startType, statistics, route, hasGpsTimelines, timelines, registerUrl, triggerType, averageSpeed);
               }
            } finally {
               cursor.close();
               // One-shot read: the query goes back to Room's pool as soon as the cursor closes,
               // so this callable must run only once.
               query.release();
            }

            return race;
         }
      };
      // The false flag marks this as a read that needs no transaction.
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   @Override
   public final Object insertRaces(List<Race> races, Continuation<? super Unit> continuation) {
      Callable callable = new Callable() {
         @Override
         public final Object call() {
            RaceDaoImpl dao = RaceDaoImpl.this;
            RoomDatabase database = dao.database;
            // The whole list is inserted in one transaction. If any row throws while binding, such
            // as an unmapped enum, setTransactionSuccessful is skipped and no row of the list is
            // kept.
            database.beginTransaction();

            try {
               dao.insertionAdapter.insert((List) races);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      };
      // The true flag tells Room this call is a write transaction when it picks the executor.
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object deleteAll(Continuation<? super Unit> continuation) {
      // Deletion is done by ClearRacesCallable, run as a write like the other modifying calls.
      ClearRacesCallable callable = new ClearRacesCallable(this);
      return CoroutinesRoom.execute(database, true, callable, continuation);
   }

   @Override
   public final Object deleteRacesNotIn(List raceIds, Continuation continuation) {
      // The id list is handed unchanged to DeleteRacesNotInCallable, run as a write.
      DeleteRacesNotInCallable callable = new DeleteRacesNotInCallable(this, raceIds);
      return CoroutinesRoom.execute(database, true, callable, continuation);
   }

   @Override
   public final LiveData listenForActiveRace() {
      // Delegates to the RaceDao interface's default implementation, passing this DAO as its
      // receiver.
      return RaceDao.DefaultImpls.listenForActiveRace(this);
   }

   @Override
   public final LiveData observeRaces() {
      // The query takes no parameters and is handed to RaceListLoader, which the LiveData re-runs
      // on each race table invalidation. Rows come back sorted by distance, largest first.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM race ORDER BY distance DESC", 0);
      return database.getInvalidationTracker().createLiveData(new String[]{"race"}, new RaceListLoader(this, query));
   }

   @Override
   public final Object replaceRaces(boolean clear, boolean force, List races, Continuation continuation) {
      // The clear and force flags are passed through unchanged; their meaning is defined in the
      // interface default.
      return RaceDao.DefaultImpls.replaceRaces(this, clear, force, races, continuation);
   }

   @Override
   public final Object insertRace(Race race, Continuation<? super Unit> continuation) {
      Callable callable = new Callable() {
         @Override
         public final Object call() {
            RaceDaoImpl dao = RaceDaoImpl.this;
            RoomDatabase database = dao.database;
            database.beginTransaction();

            try {
               // Single-row form of insertRaces, with the INSERT OR REPLACE wrapped in its own
               // transaction.
               dao.insertionAdapter.insert(race);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      };
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object upsertRace(boolean clear, boolean force, Race race, Continuation<? super Unit> continuation) {
      // Like replaceRaces, this only forwards its flags and the race to the interface default.
      return RaceDao.DefaultImpls.upsertRace(this, clear, force, race, continuation);
   }

   @Override
   public final Object updateRace(RaceUpdate update, Continuation<? super Unit> continuation) {
      // The RaceUpdate is handed to UpdateRaceCallable and run as a write.
      UpdateRaceCallable callable = new UpdateRaceCallable(this, update);
      return CoroutinesRoom.execute(database, true, callable, continuation);
   }

   @Override
   public final Object getAllRaces(Continuation<? super List<Race>> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM race ORDER BY distance DESC", 0);
      CancellationSignal signal = new CancellationSignal();
      Callable callable = new Callable() {
         @Override
         public final Object call() {
            RaceDaoImpl dao = RaceDaoImpl.this;
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            ArrayList<Race> races;
            try {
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
               // The list is sized from the row count, and moveToNext starts before the first row.
               // An empty table therefore yields an empty list, never null.
               races = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  long raceId = cursor.getLong(idIndex);
                  String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                  String startValue = cursor.isNull(startIndex) ? null : cursor.getString(startIndex);
                  ZonedDateTime start = getConverters(dao).parseDateTime(startValue);
                  double distance = cursor.getDouble(distanceIndex);
                  String stateValue = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                  RaceState state = getConverters(dao).parseRaceState(stateValue);
                  Sport sport = toSport(dao, cursor.getString(sportIndex));
                  RaceStartType startType = toRaceStartType(dao, cursor.getString(startTypeIndex));
                  String statisticsValue = cursor.isNull(statisticsIndex) ? null : cursor.getString(statisticsIndex);
                  RaceStats statistics = getConverters(dao).parseRaceStats(statisticsValue);
                  String routeValue = cursor.isNull(routeIndex) ? null : cursor.getString(routeIndex);
                  FeatureCollection route = getConverters(dao).parseMetadata(routeValue);
                  boolean hasGpsTimelines = cursor.getInt(hasGpsTimelinesIndex) != 0;
                  String timelinesValue = cursor.isNull(timelinesIndex) ? null : cursor.getString(timelinesIndex);
                  List<TimingLoop> timelines = getConverters(dao).parseTimingLoops(timelinesValue);
                  String registerUrl = cursor.isNull(registerUrlIndex) ? null : cursor.getString(registerUrlIndex);
                  PassingTriggerType triggerType = toPassingTriggerType(dao, cursor.getString(triggerTypeIndex));
                  double averageSpeed = cursor.getDouble(averageSpeedIndex);
                  // Rows are added in cursor order, so the list keeps the query's
                  // distance-descending order.
                  races.add(new Race(raceId, name, start, distance, state, sport, startType, statistics, route, hasGpsTimelines, timelines, registerUrl, triggerType, averageSpeed));
               }
            } finally {
               cursor.close();
               // Released right after the cursor closes, so this callable must run only once.
               query.release();
            }

            return races;
         }
      };
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }
}
