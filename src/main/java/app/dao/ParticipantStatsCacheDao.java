/*
 * Keeps each participant's statistics list as JSON in participant_mellarel_stats, keyed by
 * participantId. Saving serialises List<MellaRelStatsItem> with Moshi while binding the insert.
 * Observing a participant hands a bound SELECT to ParticipantStatsQuery, which Room re-runs when
 * the table changes. The converter is looked up lazily under this DAO's monitor, the same lock
 * ParticipantStatsQuery takes, so both sides share one instance.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.ParticipantMellaRelStats;
import app.json.EventJsonConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.MellaRelStatsItem;

public final class ParticipantStatsCacheDao implements SportCountDao {
    /**
     * Null until the first bind or query needs it; it is assigned only inside synchronized blocks
     * on this DAO.
     */
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;

    public ParticipantStatsCacheDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // A row that conflicts on a unique key is replaced, so saving a participant's
                // stats again overwrites rather than fails.
                return "INSERT OR REPLACE INTO `participant_mellarel_stats` (`participantId`,`stats`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                ParticipantMellaRelStats stats = (ParticipantMellaRelStats) entity;
                statement.bindLong(1, stats.participantId);
                ParticipantStatsCacheDao dao = ParticipantStatsCacheDao.this;
                EventJsonConverter converter;
                // This is the same locked lookup the reader uses; without the lock, two threads
                // could each fetch and store their own instance.
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converter = dao.converters;
                }
                ParameterizedType type = Types.newParameterizedType(List.class, MellaRelStatsItem.class);
                List<MellaRelStatsItem> items = stats.stats;
                String json;
                // Null stats bind SQL NULL; e.g. participantId 42 with null stats stores (42,
                // NULL), and with a list stores (42, its JSON array).
                if (items != null) {
                    json = converter.moshi.adapter(type).toJson(items);
                } else {
                    json = null;
                }
                if (json == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, json);
                }
            }
        };
        new ParticipantStatsDeleteAll(database);
    }

    @Override
    public final LiveData observeSportCount(long participantId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM participant_mellarel_stats WHERE participantId=? LIMIT 1", 1);
        query.bindLong(1, participantId);
        // The LiveData watches the whole table, so a write for any participant re-runs this query,
        // which stays bound to this participantId for the LiveData's life.
        return database.getInvalidationTracker().createLiveData(new String[]{"participant_mellarel_stats"}, new ParticipantStatsQuery(this, query));
    }

    @Override
    public final Object saveSportCount(ParticipantMellaRelStats participantMellaRelStats, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                ParticipantStatsCacheDao dao = ParticipantStatsCacheDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // If the insert or its JSON binding throws, the transaction ends without being
                    // marked successful and rolls back.
                    dao.insertionAdapter.insert(participantMellaRelStats);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }
}
