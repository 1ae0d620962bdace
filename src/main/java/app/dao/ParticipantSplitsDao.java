/*
 * Saves and observes a participant's list of SportSplits in participant_splits, with the whole
 * list stored as one JSON array string. The insertion adapter serializes the list through the
 * Moshi instance in the database's EventJsonConverter, which it looks up lazily under the DAO's
 * lock. Reading is handed to ParticipantSplitsQuery, which the LiveData runs again on each change
 * to the table. Inserts run inside a transaction through CoroutinesRoom.execute.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.ParticipantSplits;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.SportSplits;

public final class ParticipantSplitsDao implements ParticipantsDao {
    /**
     * Null until the first bind, then cached for every later insert.
     */
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;

    public ParticipantSplitsDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `participant_splits` (`participantId`,`splits`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                ParticipantSplits entity = (ParticipantSplits) item;
                statement.bindLong(1, entity.participantId);
                ParticipantSplitsDao dao = ParticipantSplitsDao.this;
                EventJsonConverter result;
                // Same lazy lookup under the DAO's lock as the other DAOs use, written inline
                // here.
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    result = dao.converters;
                }
                // Moshi needs the full List<SportSplits> type to choose an adapter for the
                // elements; the raw List class alone carries no element type.
                ParameterizedType listType = Types.newParameterizedType(List.class, SportSplits.class);
                List<SportSplits> splits = entity.splits;
                String json;
                // A null list is stored as SQL NULL, while an empty list becomes the JSON text of
                // an empty array, so the two stay distinct.
                if (splits != null) {
                    json = result.moshi.adapter(listType).toJson(splits);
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
        new ParticipantSplitsClearStatement(database);
    }

    @Override
    public final LiveData observeByParticipant(long participantId) {
        // The participant id is bound at position 1 with LIMIT 1. The query is passed to
        // ParticipantSplitsQuery and not released here, because every refresh reuses it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM participant_splits WHERE participantId=? LIMIT 1", 1);
        query.bindLong(1, participantId);
        return database.getInvalidationTracker().createLiveData(new String[]{"participant_splits"}, new ParticipantSplitsQuery(this, query));
    }

    @Override
    public final Object insert(ParticipantSplits splits, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                ParticipantSplitsDao dao = ParticipantSplitsDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // INSERT OR REPLACE replaces a conflicting row; if binding throws,
                    // endTransaction rolls the insert back.
                    dao.insertionAdapter.insert(splits);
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
