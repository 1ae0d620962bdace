/*
 * Room-backed ZalveZoDao that stores ZalveZo filters in ranking_filter, one per rankingId lookup.
 * insertAdapter writes a filter and turns its parameters map into JSON with the lazily fetched
 * EventJsonConverter; reads parse that JSON back with parseStringMap. observeZalveZo wraps a
 * reusable statement in a ZalveZoQuery LiveData, while getZalveZo and saveZalveZo run one-shot
 * work on Room's coroutine executor, the save inside a transaction.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.ZalveZo;

public final class ZalveZoDao2 implements ZalveZoDao {

    /**
     * Cache for the database's EventJsonConverter; filled on the first getConverters call and
     * shared by the insert binder, getZalveZo and ZalveZoQuery.
     */
    public EventJsonConverter __converters;

    public final RoomDatabase database;

    public final EntityInsertionAdapter insertAdapter;

    public ZalveZoDao2(RoomDatabase roomDb) {
        this.database = roomDb;
        this.insertAdapter = new EntityInsertionAdapter(roomDb) {

            @Override
            public final String createQuery() {
                // INSERT OR REPLACE overwrites an existing row that conflicts on the table's key
                // instead of failing the save.
                return "INSERT OR REPLACE INTO `ranking_filter` (`rankingId`,`eventId`,`name`,`parameters`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object object) {
                ZalveZo value = (ZalveZo) object;
                // Both ids are bound as primitive longs, so they are never NULL; only name and
                // parameters can be.
                statement.bindLong(1, value.rankingId);
                statement.bindLong(2, value.eventId);
                String name = value.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }

                EventJsonConverter converters = ZalveZoDao2.getConverters(ZalveZoDao2.this);
                // Parameters are written as a JSON object through Moshi's Map<String, String>
                // adapter, while reads go through parseStringMap; a null map is stored as NULL.
                ParameterizedType parametersType = Types.newParameterizedType(Map.class, String.class, String.class);
                Map<String, String> parameters = value.parameters;
                String json0 = parameters != null ? converters.moshi.adapter(parametersType).toJson(parameters) : null;
                if (json0 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, json0);
                }

            }

        };
        new DeleteRankingFiltersByEventQuery(roomDb);
        new DeleteAllRankingFiltersQuery(roomDb);
    }

    // Lazily fetches the type converter registered on the database
    public static EventJsonConverter getConverters(ZalveZoDao2 dao) {
        // Locking on the dao makes concurrent first calls fetch the converter once and all see the
        // same cached instance.
        synchronized (dao) {
            if (dao.__converters == null) {
                dao.__converters = dao.database.getTypeConverter(EventJsonConverter.class);
            }

            return dao.__converters;
        }
    }

    @Override
    public final LiveData observeZalveZo(long rankingId) {
        // The statement is bound once and kept for the LiveData's lifetime; ZalveZoQuery releases
        // it in finalize, and the query re-runs whenever ranking_filter changes.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ranking_filter WHERE rankingId = ? LIMIT 1", 1);
        statement.bindLong(1, rankingId);
        return database.getInvalidationTracker().createLiveData(new String[] {"ranking_filter"}, new ZalveZoQuery(this, statement));
    }

    @Override
    public final Object getZalveZo(long rankingId, Continuation<? super ZalveZo> continuation) {
        // This statement serves a single call, so the callable releases it in its finally block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ranking_filter WHERE rankingId = ? LIMIT 1", 1);
        statement.bindLong(1, rankingId);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {

            @Override
            public ZalveZo call() {
                ZalveZo result;
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    int ridx0 = CursorUtil.getColumnIndexOrThrow(cursor, "rankingId");
                    int ridx1 = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
                    int ridx2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int ridx3 = CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
                    // When no filter matches rankingId, the result is null.
                    if (cursor.moveToFirst()) {
                        long tmpRankingId = cursor.getLong(ridx0);
                        long tmpEventId = cursor.getLong(ridx1);
                        String tmpName = null;
                        if (!cursor.isNull(ridx2)) {
                            tmpName = cursor.getString(ridx2);
                        }

                        String json2 = null;
                        if (!cursor.isNull(ridx3)) {
                            json2 = cursor.getString(ridx3);
                        }

                        Map<String, String> tmpParameters = ZalveZoDao2.getConverters(ZalveZoDao2.this).parseStringMap(json2);
                        // Returning from inside try still runs the finally block, so the cursor
                        // and statement are released on this path too.
                        return new ZalveZo(tmpRankingId, tmpEventId, tmpName, tmpParameters);
                    }

                    result = null;
                } finally {
                    cursor.close();
                    statement.release();
                }

                return result;
            }

        };
        // The false flag runs the read outside a transaction; the signal is tied to the coroutine
        // so cancelling the caller can cancel the work.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object saveZalveZo(ZalveZo filter, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {

            @Override
            public Unit call() {
                database.beginTransaction();
                Unit result;
                try {
                    insertAdapter.insert(filter);
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }

                return result;
            }

        };
        // The true flag runs the insert in Room's transaction context; the call suspends until the
        // write finishes and then resumes with Unit.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}
