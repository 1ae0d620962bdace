package app.dao;

import android.database.Cursor;

import java.time.ZonedDateTime;
import java.util.concurrent.Callable;

import converters.GenderConverter;
import dbutil.ColumnIndexes;
import dbutil.ViewBindings;
import nu.veldezo.event_core.data.model.LastPassing;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantEvent;
import nu.veldezo.event_core.data.model.ParticipantProfile;
import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.data.model.Positions;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.shared.data.model.Gender;
import roomdb.RoomQuery;

public final class ParticipantLoader implements Callable {
    public final ParticipantRoomDao_Impl dao;
    public final RoomQuery query;

    public ParticipantLoader(ParticipantRoomDao_Impl dao, RoomQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ParticipantRoomDao_Impl dao = this.dao;
        Cursor cursor = ViewBindings.query(dao.database, query);
        Participant participant = null;
        try {
            int idColumn = ColumnIndexes.find(cursor, "id");
            int firstNameColumn = ColumnIndexes.find(cursor, "first_name");
            int lastNameColumn = ColumnIndexes.find(cursor, "last_name");
            int chipCodeColumn = ColumnIndexes.find(cursor, "chip_code");
            int startNumberColumn = ColumnIndexes.find(cursor, "start_number");
            int startColumn = ColumnIndexes.find(cursor, "start");
            int rankingStartColumn = ColumnIndexes.find(cursor, "ranking_start");
            int finishTimeColumn = ColumnIndexes.find(cursor, "finish_time");
            int raceIdColumn = ColumnIndexes.find(cursor, "race_id");
            int raceDistanceColumn = ColumnIndexes.find(cursor, "race_distance");
            int currentPositionColumn = ColumnIndexes.find(cursor, "current_position");
            int genderColumn = ColumnIndexes.find(cursor, "gender");
            int stateColumn = ColumnIndexes.find(cursor, "state");
            int positionsColumn = ColumnIndexes.find(cursor, "positions");
            int speedColumn = ColumnIndexes.find(cursor, "speed");
            int isFollowingColumn = ColumnIndexes.find(cursor, "is_following");
            int isLinkedParticipantColumn = ColumnIndexes.find(cursor, "is_linked_participant");
            int profileColumn = ColumnIndexes.find(cursor, "profile");
            int eventColumn = ColumnIndexes.find(cursor, "event");
            int raceColumn = ColumnIndexes.find(cursor, "race");
            int lastPassingColumn = ColumnIndexes.find(cursor, "last_passing");
            int pausedAtColumn = ColumnIndexes.find(cursor, "paused_at");
            int orderColumn = ColumnIndexes.find(cursor, "order");
            int gpsEnabledColumn = ColumnIndexes.find(cursor, "gps_enabled");
            // only the first row is read; no row gives null
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idColumn);
                String firstName = cursor.isNull(firstNameColumn) ? null : cursor.getString(firstNameColumn);
                String lastName = cursor.isNull(lastNameColumn) ? null : cursor.getString(lastNameColumn);
                String chipCode = cursor.isNull(chipCodeColumn) ? null : cursor.getString(chipCodeColumn);
                String startNumber = cursor.isNull(startNumberColumn) ? null : cursor.getString(startNumberColumn);
                String startValue = cursor.isNull(startColumn) ? null : cursor.getString(startColumn);
                ZonedDateTime start = ParticipantRoomDao_Impl.converter(dao).parseDateTime(startValue);
                String rankingStartValue = cursor.isNull(rankingStartColumn) ? null : cursor.getString(rankingStartColumn);
                ZonedDateTime rankingStart = ParticipantRoomDao_Impl.converter(dao).parseDateTime(rankingStartValue);
                String finishTimeValue = cursor.isNull(finishTimeColumn) ? null : cursor.getString(finishTimeColumn);
                ZonedDateTime finishTime = ParticipantRoomDao_Impl.converter(dao).parseDateTime(finishTimeValue);
                long raceId = cursor.getLong(raceIdColumn);
                double raceDistance = cursor.getDouble(raceDistanceColumn);
                Integer currentPosition = cursor.isNull(currentPositionColumn) ? null : Integer.valueOf(cursor.getInt(currentPositionColumn));
                String genderValue = cursor.isNull(genderColumn) ? null : cursor.getString(genderColumn);
                ParticipantRoomDao_Impl.genderConverter(dao);
                Gender gender = GenderConverter.toGender(genderValue);
                ParticipantState state = ParticipantRoomDao_Impl.toParticipantStateConverter(dao, cursor.getString(stateColumn));
                String positionsJson = cursor.isNull(positionsColumn) ? null : cursor.getString(positionsColumn);
                Positions positions = ParticipantRoomDao_Impl.converter(dao).parsePositions(positionsJson);
                double speed = cursor.getDouble(speedColumn);
                boolean isFollowing = cursor.getInt(isFollowingColumn) != 0;
                boolean isLinkedParticipant = cursor.getInt(isLinkedParticipantColumn) != 0;
                String profileJson = cursor.isNull(profileColumn) ? null : cursor.getString(profileColumn);
                ParticipantProfile profile = ParticipantRoomDao_Impl.converter(dao).parseProfile(profileJson);
                String eventJson = cursor.isNull(eventColumn) ? null : cursor.getString(eventColumn);
                ParticipantEvent event = ParticipantRoomDao_Impl.converter(dao).parseParticipantEvent(eventJson);
                String raceJson = cursor.isNull(raceColumn) ? null : cursor.getString(raceColumn);
                Race race = ParticipantRoomDao_Impl.converter(dao).parseRace(raceJson);
                String lastPassingJson = cursor.isNull(lastPassingColumn) ? null : cursor.getString(lastPassingColumn);
                LastPassing lastPassing = ParticipantRoomDao_Impl.converter(dao).parseLastPassing(lastPassingJson);
                String pausedAtValue = cursor.isNull(pausedAtColumn) ? null : cursor.getString(pausedAtColumn);
                ZonedDateTime pausedAt = ParticipantRoomDao_Impl.converter(dao).parseDateTime(pausedAtValue);
                Integer order = cursor.isNull(orderColumn) ? null : Integer.valueOf(cursor.getInt(orderColumn));
                Integer gpsEnabledValue = cursor.isNull(gpsEnabledColumn) ? null : Integer.valueOf(cursor.getInt(gpsEnabledColumn));
                Boolean gpsEnabled = null;
                if (gpsEnabledValue != null) {
                    gpsEnabled = gpsEnabledValue.intValue() != 0;
                }
                participant = new Participant(id, firstName, lastName, chipCode, startNumber, start, rankingStart, finishTime,
                        raceId, raceDistance, currentPosition, gender, state, positions, speed, isFollowing,
                        isLinkedParticipant, profile, event, race, lastPassing, pausedAt, order, gpsEnabled);
            }
        } finally {
            cursor.close();
        }
        return participant;
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
