/*
 * Builds a ParticipantSplits from at most one row with participantId and splits columns, returning
 * null when the query matches nothing. The splits column holds JSON text. It is decoded with the
 * Moshi instance of the DAO's EventJsonConverter, which is fetched lazily under the DAO lock. The
 * pooled query is kept for repeated calls and released in finalize.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.ParticipantSplits;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.SportSplits;

public final class ParticipantSplitsQuery implements Callable<ParticipantSplits> {
    public final ParticipantSplitsDao dao;
    public final RoomSQLiteQuery statement;

    public ParticipantSplitsQuery(ParticipantSplitsDao participantSplitsDao, RoomSQLiteQuery roomQuery) {
        this.dao = participantSplitsDao;
        this.statement = roomQuery;
    }

    @Override
    public final ParticipantSplits call() throws IOException {
        ParticipantSplitsDao participantSplitsDao = this.dao;
        ParticipantSplits participantSplits = null;
        String json = null;
        Cursor cursor = DBUtil.query(participantSplitsDao.database, this.statement, false, null);
        // The cursor is closed in finally, including when JSON decoding throws.
        try {
            int participantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "participantId");
            int splitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "splits");
            if (cursor.moveToFirst()) {
                long participantId = cursor.getLong(participantIdIndex);
                if (!cursor.isNull(splitsIndex)) {
                    json = cursor.getString(splitsIndex);
                }
                EventJsonConverter converters;
                synchronized (participantSplitsDao) {
                    if (participantSplitsDao.converters == null) {
                        participantSplitsDao.converters = participantSplitsDao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = participantSplitsDao.converters;
                }
                // Builds the runtime type List<SportSplits> so Moshi can pick an adapter for the
                // list and its element type.
                ParameterizedType listType = Types.newParameterizedType(List.class, SportSplits.class);
                List<SportSplits> splits = null;
                // A NULL column skips decoding and leaves splits null. Otherwise malformed JSON
                // makes fromJson throw, and the exception propagates out of call after the cursor
                // is closed.
                if (json != null) {
                    splits = (List<SportSplits>) converters.moshi.adapter(listType).fromJson(json);
                }
                participantSplits = new ParticipantSplits(participantId, splits);
            }
            return participantSplits;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releases the pooled query once this callable is collected.
     */
    public final void finalize() {
        this.statement.release();
    }
}
