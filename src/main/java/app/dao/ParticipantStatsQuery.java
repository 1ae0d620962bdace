/*
 * Reads the first row of the participant stats query and rebuilds a ParticipantMellaRelStats,
 * decoding its JSON stats column with the DAO's Moshi converter. As the callable behind
 * observeSportCount it may run many times. Each run uses a fresh cursor on the same bound query,
 * and an empty result gives null.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.ParticipantMellaRelStats;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.MellaRelStatsItem;

public final class ParticipantStatsQuery implements Callable<ParticipantMellaRelStats> {
    public final ParticipantStatsCacheDao dao;
    public final RoomSQLiteQuery query;

    public ParticipantStatsQuery(ParticipantStatsCacheDao participantStatsCacheDao, RoomSQLiteQuery roomQuery) {
        this.dao = participantStatsCacheDao;
        this.query = roomQuery;
    }

    @Override
    public final ParticipantMellaRelStats call() throws Exception {
        ParticipantStatsCacheDao dao = this.dao;
        Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
            int participantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "participantId");
            int statsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stats");
            ParticipantMellaRelStats participantMellaRelStats = null;
            if (cursor.moveToFirst()) {
                // Read as long, matching the bindLong used when the row is inserted.
                long participantId = cursor.getLong(participantIdIndex);
                String json = cursor.isNull(statsIndex) ? null : cursor.getString(statsIndex);
                EventJsonConverter converters;
                // Locks the DAO, the same monitor its insert adapter uses, so the converter is
                // fetched once and shared.
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = dao.converters;
                }
                // Giving the List<MellaRelStatsItem> type makes Moshi decode each element as that
                // class rather than as a generic map.
                ParameterizedType type = Types.newParameterizedType(List.class, MellaRelStatsItem.class);
                // Only non-null JSON is parsed; a NULL column yields a ParticipantMellaRelStats
                // with a null list rather than an empty one.
                List list = null;
                if (json != null) {
                    list = (List) converters.moshi.adapter(type).fromJson(json);
                }
                participantMellaRelStats = new ParticipantMellaRelStats(participantId, list);
            }
            return participantMellaRelStats;
        } finally {
            cursor.close();
        }
    }

    // The query stays bound while the observer lives, so it is released only here.
    @Override
    public final void finalize() {
        this.query.release();
    }
}
