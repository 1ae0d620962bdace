/*
 * Stores Ranking rows in the ranking table and reads them back, either live by ranking id or once
 * by race id. Each ranking maps to five columns: the status is written as its enum name and
 * filterable as 0 or 1, and toRankingStatus reverses the status mapping on reads. The live read is
 * handed to RankingQuery. Writes and deletes run as transactional tasks through
 * CoroutinesRoom.execute, using the insertion adapter and two reusable delete statements, one for
 * the whole table and one filtered by race.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingStatus;

public final class RankingDao implements RankingDao2 {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * RankingClearTask reaches this statement through this field.
     */
    public final RankingClearStatement deleteAllStatement;
    /**
     * Takes one argument, the race id, which must be bound at position 1 before each execution.
     */
    public final RankingDeleteByRaceStatement deleteByRaceStatement;

    public RankingDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `ranking` (`id`,`name`,`race_id`,`status`,`filterable`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                Ranking ranking = (Ranking) item;
                // Bind positions follow the column list: id, name, race_id, status, filterable.
                statement.bindLong(1, ranking.id);
                String name = ranking.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                statement.bindLong(3, ranking.raceId);
                RankingStatus status = ranking.status;
                if (status == null) {
                    statement.bindNull(4);
                } else {
                    String statusName;
                    // Only OFFICIAL and UNOFFICIAL have names. Any other status throws during
                    // bind, and because saveRankings inserts the whole list in one transaction,
                    // every ranking already inserted in that batch is rolled back.
                    switch (status) {
                        case OFFICIAL:
                            statusName = "OFFICIAL";
                            break;
                        case UNOFFICIAL:
                            statusName = "UNOFFICIAL";
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
                    }
                    statement.bindString(4, statusName);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0; reads treat
                // any nonzero value as true.
                statement.bindLong(5, (long) (ranking.filterable ? 1 : 0));
            }
        };
        deleteAllStatement = new RankingClearStatement(database);
        deleteByRaceStatement = new RankingDeleteByRaceStatement(database);
    }

    /**
     * Null maps to null, and text other than the two exact names throws; for example, "official"
     * fails because the comparison is case-sensitive.
     */
    public static RankingStatus toRankingStatus(RankingDao dao, String value) {
        RankingStatus status;
        if (value == null) {
            status = null;
        } else if (!value.equals("OFFICIAL")) {
            if (!value.equals("UNOFFICIAL")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
            }
            status = RankingStatus.UNOFFICIAL;
        } else {
            status = RankingStatus.OFFICIAL;
        }
        return status;
    }

    @Override
    public final LiveData observeRankings(long id) {
        // Filters on the ranking's own id, not on race_id as getRankings does. The LiveData runs
        // RankingQuery again after every change to the ranking table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ranking WHERE id=?", 1);
        query.bindLong(1, id);
        return database.getInvalidationTracker().createLiveData(new String[]{"ranking"}, new RankingQuery(this, query));
    }

    @Override
    public final Object deleteRankings(Continuation<? super Unit> continuation) {
        // Uses the same acquire, transaction and release steps as the race-filtered delete, kept
        // in its own Callable class.
        RankingClearTask task = new RankingClearTask(this);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object saveRankings(List<Ranking> rankings, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RankingDao dao = RankingDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // The whole list is written inside this one transaction, so either every
                    // ranking is stored or, if one bind throws, none are; an empty list commits
                    // without changing anything.
                    dao.insertionAdapter.insert(rankings);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object deleteRankingsByRaceId(long raceId, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RankingDao dao = RankingDao.this;
                SharedSQLiteStatement statementHolder = dao.deleteByRaceStatement;
                SupportSQLiteStatement statement = statementHolder.acquire();
                // For example, raceId 7 deletes every ranking whose race_id is 7 and leaves
                // rankings of other races in place.
                statement.bindLong(1, raceId);
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    statementHolder.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object getRankings(long raceId, Continuation<? super List<Ranking>> continuation) {
        // Returns every ranking of the race, in whatever order SQLite yields them, because the
        // query has no ORDER BY.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ranking WHERE race_id=?", 1);
        query.bindLong(1, raceId);
        CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RankingDao dao = RankingDao.this;
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                List<Ranking> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int raceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "race_id");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int filterableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterable");
                    // The list is sized to the row count up front; an unknown race gives an empty
                    // list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        long rankingRaceId = cursor.getLong(raceIdIndex);
                        // Unknown status text throws and fails the whole read; the finally block
                        // still closes the cursor and releases the query.
                        RankingStatus status = toRankingStatus(dao, cursor.getString(statusIndex));
                        boolean filterable = cursor.getInt(filterableIndex) != 0;
                        list.add(new Ranking(id, name, rankingRaceId, status, filterable));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        // false tells Room this read needs no transaction.
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }
}
