/*
 * Saves, prunes and observes sponsor categories in the sponsor_category table through Room. The
 * insert adapter writes each category's title and description directly and writes its list of
 * sponsors as JSON. The JSON goes through an EventJsonConverter that is fetched lazily under the
 * DAO's lock. Saves and deletes run on Room's coroutine executor. observeAll returns LiveData that
 * requeries the whole table after any write to it.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.Sponsor;
import nu.veldezo.event_core.data.model.SponsorCategory;

public final class SponsorCategoryDaoImpl implements SponsorCategoryDao {
    /**
     * Cached converter, null until the bind step first fetches it.
     */
    public EventJsonConverter converters;
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertAdapterOfSponsorCategory;
    public final SponsorCategoryDeleteAllQuery __deleteAllQuery;

    public SponsorCategoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSponsorCategory = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and keeps any other id, such as 7, as
                // given. If id is the table's integer primary key, that NULL makes SQLite assign a
                // new key, so a category with id 0 is added as a new row.
                return "INSERT OR REPLACE INTO `sponsor_category` (`id`,`title`,`items`,`description`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final SponsorCategory entity = (SponsorCategory) o;
                statement.bindLong(1, entity.id);
                if (entity.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.title);
                }
                final SponsorCategoryDaoImpl dao = SponsorCategoryDaoImpl.this;
                EventJsonConverter _converters;
                // This is the same lazy lookup as getConverters in the other DAOs, written inline;
                // the lock keeps the null check and the cached write together across threads.
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.__db.getTypeConverter(EventJsonConverter.class);
                    }
                    _converters = dao.converters;
                }
                final ParameterizedType _listType = Types.newParameterizedType(List.class, Sponsor.class);
                final List<Sponsor> _items = entity.items;
                // A null items list binds NULL, and an empty list is stored as the JSON text [].
                final String _tmp = _items == null ? null : _converters.moshi.adapter(_listType).toJson(_items);
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (entity.description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.description);
                }
            }
        };
        this.__deleteAllQuery = new SponsorCategoryDeleteAllQuery(__db);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new SponsorCategoryDeleteAll(this), continuation);
    }

    @Override
    public Object saveOrUpdate(final List<SponsorCategory> categories, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // All categories are inserted in one transaction, so one failing row rolls back
                // the whole list, and an empty list commits with no change.
                __db.beginTransaction();
                try {
                    __insertAdapterOfSponsorCategory.insert(categories);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteUnwanted(final List list, final Continuation continuation) {
        // The given list is passed to SponsorCategoryDeleteNotIn, which runs on Room's transaction
        // executor.
        return CoroutinesRoom.execute(__db, true, new SponsorCategoryDeleteNotIn(this, list), continuation);
    }

    @Override
    public LiveData observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sponsor_category", 0);
        // Reruns SponsorCategoryListQuery after any write to sponsor_category, including the saves
        // and deletes made here.
        return __db.getInvalidationTracker().createLiveData(new String[] {
            "sponsor_category"
        }, new SponsorCategoryListQuery(this, _statement));
    }
}
