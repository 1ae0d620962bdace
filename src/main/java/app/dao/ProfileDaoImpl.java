/*
 * Keeps profiles in the profile table through Room. It writes them with an insert adapter and
 * reads back the first one, either as LiveData or once through a suspend call. Binding and reading
 * move the date of birth, event settings and participant in and out of JSON with an
 * EventJsonConverter, store the gender as its key string and store the privacy flag as 0 or 1.
 * Both converters are fetched lazily from the database and cached on the DAO under its lock.
 * Writes run in transactions on Room's coroutine executor, and reads use LIMIT 1.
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

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import converters.GenderConverter;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.shared.data.model.Gender;

public final class ProfileDaoImpl implements ProfileDao {
    /**
     * Cached JSON converter, null until getConverters first fetches it.
     */
    public EventJsonConverter converters;
    /**
     * Cached gender converter, null until getGenderConverter first fetches it.
     */
    public GenderConverter roomConverters;
    public final RoomDatabase __db;
    /**
     * The statement has fourteen placeholders, and the bind order below must match the column list
     * in createQuery.
     */
    public final EntityInsertionAdapter __insertAdapterOfProfile;
    public final ProfileDeleteAllQuery __deleteAllQuery;

    public ProfileDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfProfile = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // OR REPLACE lets insertOrUpdate overwrite a stored profile whose key clashes, so
                // saving an updated profile replaces the old row rather than failing.
                return "INSERT OR REPLACE INTO `profile` (`id`,`first_name`,`last_name`,`date_of_birth`,`email`,`country`,`pincode`,`gender`,`avatar_url`,`is_private`,`event_settings`,`participant`,`following_count`,`followers_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final Profile entity = (Profile) o;
                // id is a primitive and is always bound; each text field binds NULL when it is
                // null.
                statement.bindLong(1, entity.id);
                if (entity.firstName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.lastName);
                }
                final ProfileDaoImpl dao = ProfileDaoImpl.this;
                final EventJsonConverter _converters = ProfileDaoImpl.getConverters(dao);
                final LocalDate _dateOfBirth = entity.dateOfBirth;
                // A null date of birth binds NULL. Any other date is written as JSON text by
                // Moshi's LocalDate adapter, and retrieveProfile reads it back with the same
                // adapter.
                final String _tmp = _dateOfBirth == null ? null
                        : _converters.moshi.adapter(LocalDate.class).toJson(_dateOfBirth);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.email == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.email);
                }
                if (entity.country == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.country);
                }
                if (entity.pincode == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.pincode);
                }
                ProfileDaoImpl.getGenderConverter(dao);
                final Gender _gender = entity.gender;
                // The gender is stored as its key string and a null gender as NULL; on reading,
                // that key is passed to GenderConverter.toGender.
                final String _tmp_1 = _gender == null ? null : _gender.getKey();
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                if (entity.avatarUrl == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.avatarUrl);
                }
                // The flag is stored as 1 for true and 0 for false, and retrieveProfile treats any
                // non-zero value as true.
                statement.bindLong(10, (long) (entity.isPrivate ? 1 : 0));
                final EventJsonConverter _converters_1 = ProfileDaoImpl.getConverters(dao);
                final EventSettings _eventSettings = entity.eventSettings;
                // Event settings and the participant follow the same rule: null binds NULL, and
                // anything else is stored as its Moshi JSON.
                final String _tmp_2 = _eventSettings == null ? null
                        : _converters_1.moshi.adapter(EventSettings.class).toJson(_eventSettings);
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_2);
                }
                final EventJsonConverter _converters_2 = ProfileDaoImpl.getConverters(dao);
                final Participant _participant = entity.participant;
                final String _tmp_3 = _participant == null ? null
                        : _converters_2.moshi.adapter(Participant.class).toJson(_participant);
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                // Both counts are primitives and are always bound.
                statement.bindLong(13, entity.followingCount);
                statement.bindLong(14, entity.followersCount);
            }
        };
        this.__deleteAllQuery = new ProfileDeleteAllQuery(__db);
    }

    /**
     * The first caller fetches EventJsonConverter from the database, and later callers read the
     * cached one. The DAO's lock keeps the check and the write together across threads.
     */
    public static EventJsonConverter getConverters(final ProfileDaoImpl dao) {
        EventJsonConverter converters;
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.__db.getTypeConverter(EventJsonConverter.class);
            }
            converters = dao.converters;
        }
        return converters;
    }

    /**
     * Uses the same pattern for GenderConverter, with its own field but the same lock, so the two
     * lookups never run at once on one DAO.
     */
    public static GenderConverter getGenderConverter(final ProfileDaoImpl dao) {
        GenderConverter roomConverters;
        synchronized (dao) {
            if (dao.roomConverters == null) {
                dao.roomConverters = dao.__db.getTypeConverter(GenderConverter.class);
            }
            roomConverters = dao.roomConverters;
        }
        return roomConverters;
    }

    @Override
    public LiveData observeProfile() {
        // The query uses LIMIT 1 and has no arguments. Without ORDER BY, SQLite decides which row
        // comes back when the table holds several profiles.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile LIMIT 1", 0);
        // The LiveData reruns ProfileQuery whenever the profile table is written.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"profile"}, new ProfileQuery(this, query));
    }

    @Override
    public Object retrieveProfile(final Continuation<? super Profile> continuation) {
        // Acquires a fresh pooled query for each call, which the finally below releases because it
        // is used only once.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile LIMIT 1", 0);
        final CancellationSignal signal = new CancellationSignal();
        // false means the read is not wrapped in a transaction; it runs on Room's query executor
        // and resumes the caller through the continuation.
        return CoroutinesRoom.execute(__db, false, signal, new Callable<Profile>() {
            @Override
            public Profile call() throws Exception {
                final ProfileDaoImpl dao = ProfileDaoImpl.this;
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Column indexes are looked up by name, so a renamed column throws here rather
                    // than leading to wrong data being read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                    int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                    int dateOfBirthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_of_birth");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int pincodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pincode");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
                    int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_private");
                    int eventSettingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_settings");
                    int participantIndex = CursorUtil.getColumnIndexOrThrow(cursor, "participant");
                    int followingCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "following_count");
                    int followersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followers_count");
                    // Stays null when the table is empty, and null is then what the caller
                    // receives.
                    Profile profile = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        // Each nullable text column is checked with isNull first, so a SQL NULL
                        // maps to a Java null.
                        String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                        String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                        String dateOfBirthJson = cursor.isNull(dateOfBirthIndex) ? null : cursor.getString(dateOfBirthIndex);
                        EventJsonConverter dateConverters = ProfileDaoImpl.getConverters(dao);
                        LocalDate dateOfBirth = dateOfBirthJson == null ? null
                                : (LocalDate) dateConverters.moshi.adapter(LocalDate.class).fromJson(dateOfBirthJson);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String pincode = cursor.isNull(pincodeIndex) ? null : cursor.getString(pincodeIndex);
                        String genderKey = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                        ProfileDaoImpl.getGenderConverter(dao);
                        Gender gender = GenderConverter.toGender(genderKey);
                        String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
                        // Any non-zero integer reads as true, so a stored 1 gives true and a
                        // stored 0 gives false.
                        boolean isPrivate = cursor.getInt(isPrivateIndex) != 0;
                        String eventSettingsJson = cursor.isNull(eventSettingsIndex) ? null : cursor.getString(eventSettingsIndex);
                        // Event settings and the participant are decoded by the converter's own
                        // parse methods, and each gets the raw JSON, or null for a NULL column.
                        EventSettings eventSettings = ProfileDaoImpl.getConverters(dao).parseEventSettings(eventSettingsJson);
                        String participantJson = cursor.isNull(participantIndex) ? null : cursor.getString(participantIndex);
                        Participant participant = ProfileDaoImpl.getConverters(dao).parseParticipant(participantJson);
                        // The counts are read with getInt to fit the Profile constructor.
                        int followingCount = cursor.getInt(followingCountIndex);
                        int followersCount = cursor.getInt(followersCountIndex);
                        profile = new Profile(id, firstName, lastName, dateOfBirth, email, country, pincode, gender, avatarUrl, isPrivate, eventSettings, participant, followingCount, followersCount);
                    }
                    return profile;
                } finally {
                    // The cursor is closed and the one-shot query is released whatever happens, so
                    // the pooled query is not held after an exception.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOrUpdate(final Profile profile, final Continuation<? super Unit> continuation) {
        // The write runs in ProfileInsertCallable on Room's transaction executor.
        return CoroutinesRoom.execute(__db, true, new ProfileInsertCallable(this, profile), continuation);
    }

    @Override
    public Object deleteAll(final Continuation continuation) {
        // ProfileDeleteAll runs on Room's transaction executor, and the result comes back through
        // the continuation.
        return CoroutinesRoom.execute(__db, true, new ProfileDeleteAll(this), continuation);
    }
}
