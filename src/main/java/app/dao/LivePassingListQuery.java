package app.dao;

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

    public final d2.q_2 query;

    public LivePassingListQuery(final LivePassingDaoImpl dao, final d2.q_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.p();
    }

    @Override
    public final Object call() {
        LivePassingDaoImpl dao = this.dao;
        Cursor cursor = ab.d_2.I(dao.database, query);

        List passings;

        try {
            int _cursorIndexOfChipCode = ab.a_2.y(cursor, "chip_code");
            int _cursorIndexOfParticipant = ab.a_2.y(cursor, "participant");
            int _cursorIndexOfPassingTime = ab.a_2.y(cursor, "passing_time");
            int _cursorIndexOfSpeed = ab.a_2.y(cursor, "speed");
            int _cursorIndexOfTimeline = ab.a_2.y(cursor, "timeline");
            int _cursorIndexOfTimelineName = ab.a_2.y(cursor, "timeline_name");
            int _cursorIndexOfRaceId = ab.a_2.y(cursor, "race_id");
            int _cursorIndexOfDistanceFromStart = ab.a_2.y(
                    cursor,
                    "distance_from_start"
            );
            int _cursorIndexOfLap = ab.a_2.y(cursor, "lap");
            int _cursorIndexOfDelayedTime = ab.a_2.y(cursor, "delayed_time");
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

                Participant _tmpParticipant_1 = LivePassingDaoImpl.getConverters(dao).parseParticipant(
                        _tmpParticipant
                );
                String _tmpPassingTime;
                if (cursor.isNull(_cursorIndexOfPassingTime)) {
                    _tmpPassingTime = null;
                } else {
                    _tmpPassingTime = cursor.getString(_cursorIndexOfPassingTime);
                }

                ZonedDateTime _tmpPassingTime_1 = LivePassingDaoImpl.getConverters(dao).parseDateTime(
                        _tmpPassingTime
                );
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
                    _tmpTimeline = (TimingLoop) timelineConverters.moshi.a(TimingLoop.class).b(_tmpTimelineJson);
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
                Long _tmpDelayedTimeValue;
                if (cursor.isNull(_cursorIndexOfDelayedTime)) {
                    _tmpDelayedTimeValue = null;
                } else {
                    _tmpDelayedTimeValue = cursor.getLong(_cursorIndexOfDelayedTime);
                }

                EventJsonConverter delayedTimeConverters = LivePassingDaoImpl.getConverters(dao);
                Duration _tmpDelayedTime;
                if (_tmpDelayedTimeValue != null) {
                    // the stored number is handed to the duration adapter as text
                    _tmpDelayedTime = (Duration) delayedTimeConverters.moshi.a(Duration.class).b(
                            String.valueOf(_tmpDelayedTimeValue.longValue())
                    );
                } else {
                    _tmpDelayedTime = null;
                }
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
            cursor.close();
        }

        return passings;
    }
}
