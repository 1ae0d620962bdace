/*
 * Maps every row of a participant query into a list of Participant objects. Column indexes are
 * resolved by name once, then each row is read column by column: plain values come straight from
 * the cursor, date and JSON columns go through the dao's converters, gender goes through its own
 * converter, and state goes through participantStateFromString. The statement is reused across
 * runs and released only in finalize, so the callable can be re-executed, for instance by a
 * LiveData.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.LastPassing;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantEvent;
import nu.veldezo.event_core.data.model.ParticipantProfile;
import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.data.model.Positions;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.shared.data.model.Gender;

public final class ParticipantQuery implements Callable {
   public final RoomSQLiteQuery statement;
   public final ParticipantRoomDao dao;
   /**
    * The dao supplies both the database to query and the converters used to rebuild each row.
    */
   public ParticipantQuery(ParticipantRoomDao dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final void finalize() {
      // Releasing here rather than in call() keeps the statement valid for every later run of the
      // callable.
      statement.release();
   }

   @Override
   public final Object call() {
      ParticipantRoomDao dao = this.dao;
      // Queries without copying the cursor and without cancellation; the cursor is closed in the
      // finally block.
      Cursor query = DBUtil.query(dao.database, statement, false, null);

      ArrayList list;
      try {
         // Looking indexes up by name lets the SELECT list columns in any order; a missing column
         // throws before any row is read.
         int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
         int firstNameColumn = CursorUtil.getColumnIndexOrThrow(query, "first_name");
         int lastNameColumn = CursorUtil.getColumnIndexOrThrow(query, "last_name");
         int chipCodeColumn = CursorUtil.getColumnIndexOrThrow(query, "chip_code");
         int startNumberColumn = CursorUtil.getColumnIndexOrThrow(query, "start_number");
         int startColumn = CursorUtil.getColumnIndexOrThrow(query, "start");
         int rankingStartColumn = CursorUtil.getColumnIndexOrThrow(query, "ranking_start");
         int finishTimeColumn = CursorUtil.getColumnIndexOrThrow(query, "finish_time");
         int raceIdColumn = CursorUtil.getColumnIndexOrThrow(query, "race_id");
         int raceDistanceColumn = CursorUtil.getColumnIndexOrThrow(query, "race_distance");
         int currentPositionColumn = CursorUtil.getColumnIndexOrThrow(query, "current_position");
         int genderColumn = CursorUtil.getColumnIndexOrThrow(query, "gender");
         int stateColumn = CursorUtil.getColumnIndexOrThrow(query, "state");
         int positionsColumn = CursorUtil.getColumnIndexOrThrow(query, "positions");
         int speedColumn = CursorUtil.getColumnIndexOrThrow(query, "speed");
         int isFollowingColumn = CursorUtil.getColumnIndexOrThrow(query, "is_following");
         int isLinkedParticipantColumn = CursorUtil.getColumnIndexOrThrow(query, "is_linked_participant");
         int profileColumn = CursorUtil.getColumnIndexOrThrow(query, "profile");
         int eventColumn = CursorUtil.getColumnIndexOrThrow(query, "event");
         int raceColumn = CursorUtil.getColumnIndexOrThrow(query, "race");
         int lastPassingColumn = CursorUtil.getColumnIndexOrThrow(query, "last_passing");
         int pausedAtColumn = CursorUtil.getColumnIndexOrThrow(query, "paused_at");
         int orderColumn = CursorUtil.getColumnIndexOrThrow(query, "order");
         int gpsEnabledColumn = CursorUtil.getColumnIndexOrThrow(query, "gps_enabled");
         // Sized from the row count so the list does not grow while filling; no rows give an empty
         // list, never null.
         list = new ArrayList(query.getCount());

         while (query.moveToNext()) {
            long id = query.getLong(idColumn);
            String firstName = query.isNull(firstNameColumn) ? null : query.getString(firstNameColumn);
            String lastName = query.isNull(lastNameColumn) ? null : query.getString(lastNameColumn);
            String chipCode = query.isNull(chipCodeColumn) ? null : query.getString(chipCodeColumn);
            String startNumber = query.isNull(startNumberColumn) ? null : query.getString(startNumberColumn);
            String startString = query.isNull(startColumn) ? null : query.getString(startColumn);
            // Start, ranking start, finish time and paused-at are stored as text and parsed by
            // parseDateTime, which also receives null for a NULL column.
            ZonedDateTime start = ParticipantRoomDao.getConverters(dao).parseDateTime(startString);
            String rankingStartString = query.isNull(rankingStartColumn) ? null : query.getString(rankingStartColumn);
            ZonedDateTime rankingStart = ParticipantRoomDao.getConverters(dao).parseDateTime(rankingStartString);
            String finishTimeString = query.isNull(finishTimeColumn) ? null : query.getString(finishTimeColumn);
            ZonedDateTime finishTime = ParticipantRoomDao.getConverters(dao).parseDateTime(finishTimeString);
            // Race id and race distance are read without a NULL check, unlike the nullable columns
            // around them.
            long raceId = query.getLong(raceIdColumn);
            double raceDistance = query.getDouble(raceDistanceColumn);
            // A NULL current position stays null instead of becoming 0.
            Integer currentPosition = query.isNull(currentPositionColumn) ? null : Integer.valueOf(query.getInt(currentPositionColumn));

            String genderString = query.isNull(genderColumn) ? null : query.getString(genderColumn);
            // Gender uses a separate converter from the dao, not the shared date/JSON converter.
            Gender gender = ParticipantRoomDao.getGenderConverter(dao).toGender(genderString);
            // The state text is passed without a NULL check, so participantStateFromString
            // receives whatever getString returns for this column.
            ParticipantState state = ParticipantRoomDao.participantStateFromString(dao, query.getString(stateColumn));
            String positionsString = query.isNull(positionsColumn) ? null : query.getString(positionsColumn);
            // Positions, profile, event, race and last passing are JSON text handed to their
            // matching parse methods; each receives null for a NULL column.
            Positions positions = ParticipantRoomDao.getConverters(dao).parsePositions(positionsString);
            double speed = query.getDouble(speedColumn);
            // Flags are stored as integers: 0 is false and any other value, such as 1 or 2, is
            // true.
            boolean isFollowing = query.getInt(isFollowingColumn) != 0;
            boolean isLinkedParticipant = query.getInt(isLinkedParticipantColumn) != 0;
            String profileString;
            if(query.isNull(profileColumn)) {
               profileString = null;
            } else {
               profileString = query.getString(profileColumn);
            }

            ParticipantProfile profile = ParticipantRoomDao.getConverters(dao).parseParticipantProfile(profileString);
            String eventString;
            if(query.isNull(eventColumn)) {
               eventString = null;
            } else {
               eventString = query.getString(eventColumn);
            }

            ParticipantEvent event = ParticipantRoomDao.getConverters(dao).parseParticipantEvent(eventString);
            String raceString;
            if(query.isNull(raceColumn)) {
               raceString = null;
            } else {
               raceString = query.getString(raceColumn);
            }

            Race race = ParticipantRoomDao.getConverters(dao).parseRace(raceString);
            String lastPassingString;
            if(query.isNull(lastPassingColumn)) {
               lastPassingString = null;
            } else {
               lastPassingString = query.getString(lastPassingColumn);
            }

            LastPassing lastPassing = ParticipantRoomDao.getConverters(dao).parseLastPassing(lastPassingString);
            String pausedAtString;
            if(query.isNull(pausedAtColumn)) {
               pausedAtString = null;
            } else {
               pausedAtString = query.getString(pausedAtColumn);
            }

            ZonedDateTime pausedAt = ParticipantRoomDao.getConverters(dao).parseDateTime(pausedAtString);
            // Order keeps NULL as null and otherwise boxes the stored int.
            Integer order = query.isNull(orderColumn) ? null : query.getInt(orderColumn);
            Integer gpsEnabled = query.isNull(gpsEnabledColumn) ? null : query.getInt(gpsEnabledColumn);
            Boolean _tmp_gpsEnabled = null;
            // gps_enabled has three states: NULL stays null, 0 becomes false and any other value
            // becomes true.
            if(gpsEnabled != null) {
               _tmp_gpsEnabled = gpsEnabled.intValue() != 0;
            }

            // Arguments are positional, so their order must match the Participant constructor
            // exactly.
            Participant item = new Participant(id, firstName, lastName, chipCode, startNumber, start, rankingStart, finishTime, raceId, raceDistance, currentPosition, gender, state, positions, speed, isFollowing, isLinkedParticipant, profile, event, race, lastPassing, pausedAt, order, _tmp_gpsEnabled);
            list.add(item);
         }
      } finally {
         // The cursor is closed whether or not a row fails to convert; a failure discards the
         // partial list.
         query.close();
      }

      return list;
   }
}
