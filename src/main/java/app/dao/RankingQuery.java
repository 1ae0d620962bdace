/*
 * Maps at most one ranking row to a Ranking, or returns null when the query returns nothing.
 * Column indexes are looked up by name before reading, and the name stays null for a NULL column.
 * The status text is converted by RankingDao.toRankingStatus, and filterable is true for any
 * nonzero integer. The pooled query lives as long as this callable and is released in finalize.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingStatus;

public final class RankingQuery implements Callable<Ranking> {
    public final RankingDao dao;
    public final RoomSQLiteQuery statement;

    public RankingQuery(RankingDao rankingDao, RoomSQLiteQuery roomQuery) {
        this.dao = rankingDao;
        this.statement = roomQuery;
    }

    @Override
    public final Ranking call() {
        RankingDao rankingDao = this.dao;
        String name = null;
        // The cursor is closed in finally, including when a column lookup or the status conversion
        // throws.
        Cursor cursor = DBUtil.query(rankingDao.database, this.statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int raceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "race_id");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int filterableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterable");
            Ranking ranking = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                if (!cursor.isNull(nameIndex)) {
                    name = cursor.getString(nameIndex);
                }
                long raceId = cursor.getLong(raceIdIndex);
                RankingStatus rankingStatus = RankingDao.toRankingStatus(rankingDao, cursor.getString(statusIndex));
                boolean filterable = cursor.getInt(filterableIndex) != 0;
                ranking = new Ranking(id, name, raceId, rankingStatus, filterable);
            }
            return ranking;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the pooled query once this callable is collected.
     */
    public final void finalize() {
        this.statement.release();
    }
}
