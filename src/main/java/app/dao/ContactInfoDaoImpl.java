/*
 * Stores and reads contact info rows in the contact_info table through Room. The constructor
 * builds an insert adapter whose bind step writes the plain fields directly. It turns the address
 * and the social-link list into JSON, using the Moshi instance of an EventJsonConverter that
 * getConverters fetches lazily. Writes run on Room's coroutine executor inside a transaction.
 * observeById returns LiveData that reruns its query whenever contact_info is written, and
 * getConverters looks the converter up from the database at most once per DAO.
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

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.Address;
import nu.veldezo.event_core.data.model.ContactInfo;
import nu.veldezo.event_core.data.model.SocialLink;

public final class ContactInfoDaoImpl implements ContactInfoDao {
    /**
     * Null until getConverters first runs; in this file it is read and written only under the
     * DAO's lock.
     */
    public EventJsonConverter converters;
    public final RoomDatabase __db;
    /**
     * Reused for every save, so the statement text and the bind logic below fix the column order
     * and must change together with the table.
     */
    public final EntityInsertionAdapter __insertAdapterOfContactInfo;
    public final ContactInfoDeleteAllQuery __deleteAllQuery;

    public ContactInfoDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfContactInfo = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // OR REPLACE means that saving a contact whose key already exists swaps in the new
                // values instead of failing with a constraint error.
                return "INSERT OR REPLACE INTO `contact_info` (`id`,`description`,`address`,`phone_number`,`email_address`,`website`,`social_links`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final ContactInfo entity = (ContactInfo) o;
                // id is a primitive and is always bound; each text column binds NULL when its
                // field is null, because bindString does not accept null.
                statement.bindLong(1, entity.id);
                if (entity.description == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.description);
                }
                final EventJsonConverter _converters = ContactInfoDaoImpl.getConverters(ContactInfoDaoImpl.this);
                final Address _address = entity.address;
                // A null address skips Moshi and leaves _tmp null, which binds column 3 as SQL
                // NULL; any other address is stored as its JSON text.
                final String _tmp = _address == null ? null : _converters.moshi.adapter(Address.class).toJson(_address);
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (entity.phoneNumber == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.phoneNumber);
                }
                if (entity.emailAddress == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.emailAddress);
                }
                if (entity.website == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.website);
                }
                final EventJsonConverter _converters_1 = ContactInfoDaoImpl.getConverters(ContactInfoDaoImpl.this);
                // The parameterized List<SocialLink> type lets Moshi build a list adapter that
                // knows the element type, which a raw List.class would not carry.
                final ParameterizedType _listType = Types.newParameterizedType(List.class, SocialLink.class);
                final List<SocialLink> _socialLinks = entity.socialLinks;
                // As with the address, a null list binds NULL, while an empty list is serialized
                // and stored as the JSON text [].
                final String _tmp_1 = _socialLinks == null ? null
                        : _converters_1.moshi.adapter(_listType).toJson(_socialLinks);
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
            }
        };
        this.__deleteAllQuery = new ContactInfoDeleteAllQuery(__db);
    }

    /**
     * Fetches the EventJsonConverter from the database on the first call and caches it in the
     * field. The lock on the DAO stops two threads that bind at once from both fetching it, and it
     * makes the cached value visible to every later caller.
     */
    public static EventJsonConverter getConverters(final ContactInfoDaoImpl dao) {
        EventJsonConverter converters;
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.__db.getTypeConverter(EventJsonConverter.class);
            }
            converters = dao.converters;
        }
        return converters;
    }

    @Override
    public LiveData observeById(long id) {
        // Acquires a pooled query with one argument slot, which the next line fills with the id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contact_info WHERE id = ?", 1);
        query.bindLong(1, id);
        // The LiveData watches contact_info, so any write to that table, including saves and
        // deletes from this DAO, makes it run ContactInfoQuery again.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"contact_info"}, new ContactInfoQuery(this, query));
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // true asks Room to run the delete on its transaction executor, and the result comes back
        // through the continuation.
        return CoroutinesRoom.execute(__db, true, new ContactInfoDeleteAll(this), continuation);
    }

    @Override
    public Object saveContactInfo(final ContactInfo contactInfo, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // With an explicit transaction, endTransaction commits only if
                // setTransactionSuccessful ran. An exception from insert skips that call, so the
                // write is rolled back before the exception leaves call.
                __db.beginTransaction();
                try {
                    __insertAdapterOfContactInfo.insert(contactInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
