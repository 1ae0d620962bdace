/*
 * Turns every row of the given query into a Participant and returns them in cursor order. Column
 * indices are resolved by name once, before the loop, so the query may return columns in any order
 * but must include all 24. Plain text and number columns are copied directly. Date, gender, state,
 * position, profile, event, race and passing columns are decoded through helpers on
 * ParticipantRoomDao, which supply its cached converters. The cursor is closed after each call,
 * while the query object is held until finalize so that the same callable can run again.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converters.GenderConverter;
import nu.veldezo.event_core.data.model.LastPassing;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantEvent;
import nu.veldezo.event_core.data.model.ParticipantProfile;
import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.data.model.Positions;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.shared.data.model.Gender;

public final class ParticipantListCallable implements Callable {
    /**
     * Supplies both the database to query and the converters used to decode columns.
     */
    public final ParticipantRoomDao dao;
    public final RoomSQLiteQuery $sql;

    public ParticipantListCallable(ParticipantRoomDao dao,
            RoomSQLiteQuery $sql) {
        this.dao = dao;
        this.$sql = $sql;
    }

    @Override
    public final List<Participant> call() {
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(dao.database, $sql, false, null);
        try {
            // getColumnIndexOrThrow throws if a column is absent, so a query change that drops one
            // fails before any row is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfChipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "chip_code");
            final int _cursorIndexOfStartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "start_number");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfRankingStart = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking_start");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_time");
            final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
            final int _cursorIndexOfRaceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "race_distance");
            final int _cursorIndexOfCurrentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_position");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "positions");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_following");
            final int _cursorIndexOfIsLinkedParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_linked_participant");
            final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfRace = CursorUtil.getColumnIndexOrThrow(_cursor, "race");
            final int _cursorIndexOfLastPassing = CursorUtil.getColumnIndexOrThrow(_cursor, "last_passing");
            final int _cursorIndexOfPausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paused_at");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfGpsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_enabled");
            // Presized from the row count; an empty result gives an empty list, not null.
            final List<Participant> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and returns false after the last.
            while (_cursor.moveToNext()) {
                final long _tmpId;
                // id, race_id, race_distance and speed are read as primitives with no isNull
                // check.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpFirstName;
                // Nullable text columns are tested with isNull first, so SQL NULL becomes Java
                // null instead of whatever getString would return.
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpChipCode;
                if (_cursor.isNull(_cursorIndexOfChipCode)) {
                    _tmpChipCode = null;
                } else {
                    _tmpChipCode = _cursor.getString(_cursorIndexOfChipCode);
                }
                final String _tmpStartNumber;
                if (_cursor.isNull(_cursorIndexOfStartNumber)) {
                    _tmpStartNumber = null;
                } else {
                    _tmpStartNumber = _cursor.getString(_cursorIndexOfStartNumber);
                }
                final String _tmpStart;
                if (_cursor.isNull(_cursorIndexOfStart)) {
                    _tmpStart = null;
                } else {
                    _tmpStart = _cursor.getString(_cursorIndexOfStart);
                }
                final ZonedDateTime _tmpStart2;
                // The start time text is parsed into a ZonedDateTime by the dao's converter; a
                // NULL column hands it null.
                _tmpStart2 = ParticipantRoomDao.getConverters(dao).parseDateTime(_tmpStart);
                final String _tmpRankingStart;
                if (_cursor.isNull(_cursorIndexOfRankingStart)) {
                    _tmpRankingStart = null;
                } else {
                    _tmpRankingStart = _cursor.getString(_cursorIndexOfRankingStart);
                }
                final ZonedDateTime _tmpRankingStart2;
                // ranking_start, and finish_time below, go through the same parseDateTime call,
                // each receiving null for a NULL column.
                _tmpRankingStart2 = ParticipantRoomDao.getConverters(dao).parseDateTime(_tmpRankingStart);
                final String _tmpFinishTime;
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _tmpFinishTime = null;
                } else {
                    _tmpFinishTime = _cursor.getString(_cursorIndexOfFinishTime);
                }
                final ZonedDateTime _tmpFinishTime2;
                _tmpFinishTime2 = ParticipantRoomDao.getConverters(dao).parseDateTime(_tmpFinishTime);
                final long _tmpRaceId;
                // race_id and race_distance map to primitive Participant fields, so no null branch
                // is taken for them.
                _tmpRaceId = _cursor.getLong(_cursorIndexOfRaceId);
                final double _tmpRaceDistance;
                _tmpRaceDistance = _cursor.getDouble(_cursorIndexOfRaceDistance);
                final Integer _tmpCurrentPosition;
                // current_position keeps NULL as a null Integer, unlike the primitive id fields.
                if (_cursor.isNull(_cursorIndexOfCurrentPosition)) {
                    _tmpCurrentPosition = null;
                } else {
                    _tmpCurrentPosition = _cursor.getInt(_cursorIndexOfCurrentPosition);
                }
                final String _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                }
                final Gender _tmpGender2;
                ParticipantRoomDao.getGenderConverter(dao);
                // Gender text is decoded by the static GenderConverter.toGender; a NULL column
                // passes null to it.
                _tmpGender2 = GenderConverter.toGender(_tmpGender);
                final ParticipantState _tmpState;
                final String _tmp;
                // state is read without an isNull check and decoded into a ParticipantState by the
                // dao's helper, which takes the dao as its first argument.
                _tmp = _cursor.getString(_cursorIndexOfState);
                _tmpState = ParticipantRoomDao.participantStateFromString(dao, _tmp);
                final String _tmpPositions;
                if (_cursor.isNull(_cursorIndexOfPositions)) {
                    _tmpPositions = null;
                } else {
                    _tmpPositions = _cursor.getString(_cursorIndexOfPositions);
                }
                final Positions _tmpPositions2;
                // Positions text is parsed into a Positions object by the dao's converters.
                _tmpPositions2 = ParticipantRoomDao.getConverters(dao).parsePositions(_tmpPositions);
                final double _tmpSpeed;
                // speed is a primitive double with no null branch.
                _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
                final boolean _tmpIsFollowing;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
                // Stored as an integer: 0 gives false and any other value gives true, so 1 and 2
                // both read as following.
                _tmpIsFollowing = _tmp_1 != 0;
                final boolean _tmpIsLinkedParticipant;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsLinkedParticipant);
                // The linked-participant flag follows the same integer-to-boolean rule.
                _tmpIsLinkedParticipant = _tmp_2 != 0;
                final String _tmpProfile;
                if (_cursor.isNull(_cursorIndexOfProfile)) {
                    _tmpProfile = null;
                } else {
                    _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                }
                final ParticipantProfile _tmpProfile2;
                // Profile, event, race and last passing each arrive as text and are parsed by a
                // matching converter method; null text is passed through for the converter to
                // handle.
                _tmpProfile2 = ParticipantRoomDao.getConverters(dao).parseParticipantProfile(_tmpProfile);
                final String _tmpEvent;
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmpEvent = null;
                } else {
                    _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
                }
                final ParticipantEvent _tmpEvent2;
                _tmpEvent2 = ParticipantRoomDao.getConverters(dao).parseParticipantEvent(_tmpEvent);
                final String _tmpRace;
                if (_cursor.isNull(_cursorIndexOfRace)) {
                    _tmpRace = null;
                } else {
                    _tmpRace = _cursor.getString(_cursorIndexOfRace);
                }
                final Race _tmpRace2;
                _tmpRace2 = ParticipantRoomDao.getConverters(dao).parseRace(_tmpRace);
                final String _tmpLastPassing;
                if (_cursor.isNull(_cursorIndexOfLastPassing)) {
                    _tmpLastPassing = null;
                } else {
                    _tmpLastPassing = _cursor.getString(_cursorIndexOfLastPassing);
                }
                final LastPassing _tmpLastPassing2;
                _tmpLastPassing2 = ParticipantRoomDao.getConverters(dao).parseLastPassing(_tmpLastPassing);
                final String _tmpPausedAt;
                if (_cursor.isNull(_cursorIndexOfPausedAt)) {
                    _tmpPausedAt = null;
                } else {
                    _tmpPausedAt = _cursor.getString(_cursorIndexOfPausedAt);
                }
                final ZonedDateTime _tmpPausedAt2;
                // paused_at uses the same date parser as the start times.
                _tmpPausedAt2 = ParticipantRoomDao.getConverters(dao).parseDateTime(_tmpPausedAt);
                final Integer _tmpOrder;
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                    _tmpOrder = null;
                } else {
                    // order keeps NULL as a null Integer rather than 0.
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                }
                final Boolean _tmpGpsEnabled;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfGpsEnabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfGpsEnabled);
                }
                // gps_enabled has three states: NULL stays null, 0 gives false, and any other
                // integer gives true.
                if (_tmp_3 == null) {
                    _tmpGpsEnabled = null;
                } else {
                    _tmpGpsEnabled = _tmp_3 != 0;
                }
                // Arguments follow the Participant constructor's parameter order, from id through
                // gps_enabled. Reordering them would silently swap values of the same type, such
                // as the four date fields.
                _result.add(new Participant(_tmpId,_tmpFirstName,_tmpLastName,_tmpChipCode,_tmpStartNumber,_tmpStart2,_tmpRankingStart2,_tmpFinishTime2,_tmpRaceId,_tmpRaceDistance,_tmpCurrentPosition,_tmpGender2,_tmpState,_tmpPositions2,_tmpSpeed,_tmpIsFollowing,_tmpIsLinkedParticipant,_tmpProfile2,_tmpEvent2,_tmpRace2,_tmpLastPassing2,_tmpPausedAt2,_tmpOrder,_tmpGpsEnabled));
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor even if a converter throws mid-row, in which
            // case no partial list is returned.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query object to Room's pool once this callable is garbage collected.
        $sql.release();
    }
}
