/*
 * Reads the first ranking_filter row selected by the statement it is given and rebuilds a ZalveZo,
 * parsing the parameters column with the dao's converter. ZalveZoDao2.observeZalveZo runs it again
 * on every table change, so the statement is released only in finalize.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.Map;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.ZalveZo;

public final class ZalveZoQuery implements Callable {

    public final RoomSQLiteQuery statement;

    public final ZalveZoDao2 dao;

    public ZalveZoQuery(ZalveZoDao2 dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // call() may run many times with the same bound statement, so releasing it is left until
        // this object is collected.
        statement.release();
    }

    @Override
    public final Object call() {
        ZalveZo result;
        Cursor cursor = DBUtil.query(this.dao.database, statement, false, null);
        try {
            int tmpRankingId = CursorUtil.getColumnIndexOrThrow(cursor, "rankingId");
            int tmpEventId = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            int tmpName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int tmpParameters = CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
            // Only the first row is read; an empty result gives null.
            if (cursor.moveToFirst()) {
                long tmpRankingId0 = cursor.getLong(tmpRankingId);
                long tmpEventId0 = cursor.getLong(tmpEventId);
                String tmpName0 = null;
                if (!cursor.isNull(tmpName)) {
                    tmpName0 = cursor.getString(tmpName);
                }

                String json1 = null;
                if (!cursor.isNull(tmpParameters)) {
                    json1 = cursor.getString(tmpParameters);
                }

                // parseStringMap also receives null when the column is NULL, so it decides what a
                // missing map becomes.
                Map<String, String> tmpParameters0 = ZalveZoDao2.getConverters(this.dao).parseStringMap(json1);
                result = new ZalveZo(tmpRankingId0, tmpEventId0, tmpName0, tmpParameters0);
            } else {
                result = null;
            }
        } finally {
            // The cursor is closed after every run, but the statement stays open for the next one.
            cursor.close();
        }

        return result;
    }
}
