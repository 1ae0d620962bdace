/*
 * Builds a single Participant from a Room query result. Column positions are looked up by name
 * once, then each value is read with a null check where the column may be NULL and handed to the
 * DAO's converters for dates, gender, state and JSON-encoded nested objects. The cursor is closed
 * whatever happens. The query object is not released after each call but only when this loader is
 * finalized.
 */
package app.dao;

import android.database.Cursor;

import java.time.ZonedDateTime;
import java.util.concurrent.Callable;

import converters.GenderConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import nu.veldezo.event_core.data.model.LastPassing;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantEvent;
import nu.veldezo.event_core.data.model.ParticipantProfile;
import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.data.model.Positions;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.shared.data.model.Gender;
import androidx.room.RoomSQLiteQuery;

public final class ParticipantLoader implements Callable {
    public final ParticipantRoomDao dao;
    public final RoomSQLiteQuery query;

    public ParticipantLoader(ParticipantRoomDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ParticipantRoomDao dao = this.dao;
        // DBUtil.query runs the query against the DAO's database; false asks for no copied cursor
        // and null means no cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        Participant participant = null;
        try {
            // Each lookup throws if the named column is absent from the result, so a query or
            // schema that drops one of these columns fails here before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int firstNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
            int lastNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
            int chipCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chip_code");
            int startNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_number");
            int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
            int rankingStartColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ranking_start");
            int finishTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "finish_time");
            int raceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "race_id");
            int raceDistanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "race_distance");
            int currentPositionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "current_position");
            int genderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int stateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int positionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "positions");
            int speedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int isFollowingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_following");
            int isLinkedParticipantColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_linked_participant");
            int profileColumn = CursorUtil.getColumnIndexOrThrow(cursor, "profile");
            int eventColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event");
            int raceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "race");
            int lastPassingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_passing");
            int pausedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paused_at");
            int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int gpsEnabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gps_enabled");
            // only the first row is read; no row gives null
            if (cursor.moveToFirst()) {
                // id, race_id, race_distance, state, speed and the two flag columns are read
                // without a null check, so the query is expected to return a value for each of
                // them.
                long id = cursor.getLong(idColumn);
                String firstName = cursor.isNull(firstNameColumn) ? null : cursor.getString(firstNameColumn);
                String lastName = cursor.isNull(lastNameColumn) ? null : cursor.getString(lastNameColumn);
                String chipCode = cursor.isNull(chipCodeColumn) ? null : cursor.getString(chipCodeColumn);
                String startNumber = cursor.isNull(startNumberColumn) ? null : cursor.getString(startNumberColumn);
                // Date columns are stored as text and parsed by the DAO's converters; a NULL
                // column reaches parseDateTime as null.
                String startValue = cursor.isNull(startColumn) ? null : cursor.getString(startColumn);
                ZonedDateTime start = ParticipantRoomDao.getConverters(dao).parseDateTime(startValue);
                String rankingStartValue = cursor.isNull(rankingStartColumn) ? null : cursor.getString(rankingStartColumn);
                ZonedDateTime rankingStart = ParticipantRoomDao.getConverters(dao).parseDateTime(rankingStartValue);
                String finishTimeValue = cursor.isNull(finishTimeColumn) ? null : cursor.getString(finishTimeColumn);
                ZonedDateTime finishTime = ParticipantRoomDao.getConverters(dao).parseDateTime(finishTimeValue);
                long raceId = cursor.getLong(raceIdColumn);
                double raceDistance = cursor.getDouble(raceDistanceColumn);
                // Nullable integers are boxed so that a NULL column stays null instead of turning
                // into 0.
                Integer currentPosition = cursor.isNull(currentPositionColumn) ? null : Integer.valueOf(cursor.getInt(currentPositionColumn));
                String genderValue = cursor.isNull(genderColumn) ? null : cursor.getString(genderColumn);
                ParticipantRoomDao.getGenderConverter(dao);
                // The gender text, which may be null, is mapped by GenderConverter's static
                // toGender.
                Gender gender = GenderConverter.toGender(genderValue);
                // The state text is turned into a ParticipantState by a DAO helper rather than by
                // the shared converters.
                ParticipantState state = ParticipantRoomDao.participantStateFromString(dao, cursor.getString(stateColumn));
                // Positions, profile, event, race and last passing are stored as JSON text, and
                // each is decoded by its own converter method; NULL text is passed on as null.
                String positionsJson = cursor.isNull(positionsColumn) ? null : cursor.getString(positionsColumn);
                Positions positions = ParticipantRoomDao.getConverters(dao).parsePositions(positionsJson);
                double speed = cursor.getDouble(speedColumn);
                // Flags are stored as integers: any non-zero value is true, so 1 or -1 gives true
                // and only 0 gives false.
                boolean isFollowing = cursor.getInt(isFollowingColumn) != 0;
                boolean isLinkedParticipant = cursor.getInt(isLinkedParticipantColumn) != 0;
                String profileJson = cursor.isNull(profileColumn) ? null : cursor.getString(profileColumn);
                ParticipantProfile profile = ParticipantRoomDao.getConverters(dao).parseParticipantProfile(profileJson);
                String eventJson = cursor.isNull(eventColumn) ? null : cursor.getString(eventColumn);
                ParticipantEvent event = ParticipantRoomDao.getConverters(dao).parseParticipantEvent(eventJson);
                String raceJson = cursor.isNull(raceColumn) ? null : cursor.getString(raceColumn);
                Race race = ParticipantRoomDao.getConverters(dao).parseRace(raceJson);
                String lastPassingJson = cursor.isNull(lastPassingColumn) ? null : cursor.getString(lastPassingColumn);
                LastPassing lastPassing = ParticipantRoomDao.getConverters(dao).parseLastPassing(lastPassingJson);
                String pausedAtValue = cursor.isNull(pausedAtColumn) ? null : cursor.getString(pausedAtColumn);
                ZonedDateTime pausedAt = ParticipantRoomDao.getConverters(dao).parseDateTime(pausedAtValue);
                Integer order = cursor.isNull(orderColumn) ? null : Integer.valueOf(cursor.getInt(orderColumn));
                // gps_enabled has three states: NULL gives null, 0 gives false, and any other
                // integer, for example 1, gives true.
                Integer gpsEnabledValue = cursor.isNull(gpsEnabledColumn) ? null : Integer.valueOf(cursor.getInt(gpsEnabledColumn));
                Boolean gpsEnabled = null;
                if (gpsEnabledValue != null) {
                    gpsEnabled = gpsEnabledValue.intValue() != 0;
                }
                // The 24 values are passed in the Participant constructor's order, so adding or
                // moving a column means changing both the lookups above and this call.
                participant = new Participant(id, firstName, lastName, chipCode, startNumber, start, rankingStart, finishTime,
                        raceId, raceDistance, currentPosition, gender, state, positions, speed, isFollowing,
                        isLinkedParticipant, profile, event, race, lastPassing, pausedAt, order, gpsEnabled);
            }
        } finally {
            // Closing in finally frees the cursor even when a lookup or converter throws; that
            // exception still reaches the caller and no Participant is returned.
            cursor.close();
        }
        return participant;
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room's shared pool, after which this loader must not run again.
        query.release();
    }
}
