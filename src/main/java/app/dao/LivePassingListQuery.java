/*
 * Runs a prepared Room query and maps each cursor row into a LivePassing, returning them in cursor
 * order, or an empty list when nothing matches. Text columns are copied with NULL kept as null.
 * participant and passing_time go through parse helpers on the converter object the dao supplies,
 * and timeline is decoded as JSON with that object's Moshi instance. delayed_time is turned into a
 * Duration through the same Moshi. The bound query stays usable across calls and is released only
 * in finalize.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.LivePassing;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.TimingLoop;
import app.json.EventJsonConverter;

public final class LivePassingListQuery implements Callable {

    public final LivePassingDaoImpl dao;

    public final RoomSQLiteQuery query;

    public LivePassingListQuery(final LivePassingDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Releasing only on collection lets a later call rerun the same bound query.
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        LivePassingDaoImpl dao = this.dao;
        // No in-memory copy of the cursor is made and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);

        List passings;

        try {
            // All indexes are resolved once per call, outside the row loop, so a missing column
            // throws before any row is mapped and each row then reads by position.
            int _cursorIndexOfChipCode = CursorUtil.getColumnIndexOrThrow(cursor, "chip_code");
            int _cursorIndexOfParticipant = CursorUtil.getColumnIndexOrThrow(cursor, "participant");
            int _cursorIndexOfPassingTime = CursorUtil.getColumnIndexOrThrow(cursor, "passing_time");
            int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int _cursorIndexOfTimeline = CursorUtil.getColumnIndexOrThrow(cursor, "timeline");
            int _cursorIndexOfTimelineName = CursorUtil.getColumnIndexOrThrow(cursor, "timeline_name");
            int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(cursor, "race_id");
            int _cursorIndexOfDistanceFromStart = CursorUtil.getColumnIndexOrThrow(
                    cursor,
                    "distance_from_start"
            );
            int _cursorIndexOfLap = CursorUtil.getColumnIndexOrThrow(cursor, "lap");
            int _cursorIndexOfDelayedTime = CursorUtil.getColumnIndexOrThrow(cursor, "delayed_time");
            // Sizing from getCount avoids regrowth; the cursor starts before the first row, so
            // moveToNext visits each row exactly once.
            List<LivePassing> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                String _tmpChipCode;
                if (cursor.isNull(_cursorIndexOfChipCode)) {
                    _tmpChipCode = null;
                } else {
                    _tmpChipCode = cursor.getString(_cursorIndexOfChipCode);
                }

                String _tmpParticipant;
                if (cursor.isNull(_cursorIndexOfParticipant)) {
                    _tmpParticipant = null;
                } else {
                    _tmpParticipant = cursor.getString(_cursorIndexOfParticipant);
                }

                // The participant text, null included, goes straight to parseParticipant with no
                // guard here, so null handling rests with that helper.
                Participant _tmpParticipant_1 = LivePassingDaoImpl.getConverters(dao).parseParticipant(
                        _tmpParticipant
                );
                String _tmpPassingTime;
                if (cursor.isNull(_cursorIndexOfPassingTime)) {
                    _tmpPassingTime = null;
                } else {
                    _tmpPassingTime = cursor.getString(_cursorIndexOfPassingTime);
                }

                // passing_time is handled the same way: parseDateTime receives the raw string or
                // null.
                ZonedDateTime _tmpPassingTime_1 = LivePassingDaoImpl.getConverters(dao).parseDateTime(
                        _tmpPassingTime
                );
                // speed, race_id, distance_from_start and lap are read as primitives with no null
                // check, so NULL in any of them comes through as 0.
                double _tmpSpeed = cursor.getDouble(_cursorIndexOfSpeed);
                String _tmpTimelineJson;
                if (cursor.isNull(_cursorIndexOfTimeline)) {
                    _tmpTimelineJson = null;
                } else {
                    _tmpTimelineJson = cursor.getString(_cursorIndexOfTimeline);
                }

                EventJsonConverter timelineConverters = LivePassingDaoImpl.getConverters(dao);
                TimingLoop _tmpTimeline;
                if (_tmpTimelineJson != null) {
                    // timeline holds JSON for a TimingLoop; a NULL column skips the adapter and
                    // gives null.
                    _tmpTimeline = (TimingLoop) timelineConverters.moshi.adapter(TimingLoop.class).fromJson(_tmpTimelineJson);
                } else {
                    _tmpTimeline = null;
                }
                String _tmpTimelineName;
                if (cursor.isNull(_cursorIndexOfTimelineName)) {
                    _tmpTimelineName = null;
                } else {
                    _tmpTimelineName = cursor.getString(_cursorIndexOfTimelineName);
                }

                int _tmpRaceId = cursor.getInt(_cursorIndexOfRaceId);
                double _tmpDistanceFromStart = cursor.getDouble(_cursorIndexOfDistanceFromStart);
                int _tmpLap = cursor.getInt(_cursorIndexOfLap);
                // Boxing into Long keeps a NULL delay distinct from a stored 0.
                Long _tmpDelayedTimeValue;
                if (cursor.isNull(_cursorIndexOfDelayedTime)) {
                    _tmpDelayedTimeValue = null;
                } else {
                    _tmpDelayedTimeValue = cursor.getLong(_cursorIndexOfDelayedTime);
                }

                EventJsonConverter delayedTimeConverters = LivePassingDaoImpl.getConverters(dao);
                Duration _tmpDelayedTime;
                // For example, a stored 1500 becomes the text "1500", and the Duration adapter
                // parses it as JSON; the unit is whatever that adapter applies.
                if (_tmpDelayedTimeValue != null) {
                    // the stored number is handed to the duration adapter as text
                    _tmpDelayedTime = (Duration) delayedTimeConverters.moshi.adapter(Duration.class).fromJson(
                            String.valueOf(_tmpDelayedTimeValue.longValue())
                    );
                } else {
                    _tmpDelayedTime = null;
                }
                // Constructor arguments are positional and follow LivePassing's parameter order.
                _result.add(
                        new LivePassing(
                                _tmpChipCode,
                                _tmpParticipant_1,
                                _tmpPassingTime_1,
                                _tmpSpeed,
                                _tmpTimeline,
                                _tmpTimelineName,
                                _tmpRaceId,
                                _tmpDistanceFromStart,
                                _tmpLap,
                                _tmpDelayedTime
                        )
                );
            }

            passings = _result;
        } finally {
            // The cursor is closed even when a parse helper or adapter throws partway through the
            // rows.
            cursor.close();
        }

        return passings;
    }
}
