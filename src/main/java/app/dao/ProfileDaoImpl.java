package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import app.converter.GenderConverter;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.shared.data.model.Gender;

public final class ProfileDaoImpl implements ProfileDao {
    public EventJsonConverter converters;
    public GenderConverter roomConverters;
    public final RoomDatabase __db;
    public final d2.g_2 __insertAdapterOfProfile;
    public final ProfileDeleteAllQuery __deleteAllQuery;

    public ProfileDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfProfile = new d2.g_2(__db, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `profile` (`id`,`first_name`,`last_name`,`date_of_birth`,`email`,`country`,`pincode`,`gender`,`avatar_url`,`is_private`,`event_settings`,`participant`,`following_count`,`followers_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(final h2.f statement, final Object o) {
                final Profile entity = (Profile) o;
                statement.c0(1, entity.id);
                if (entity.firstName == null) {
                    statement.D(2);
                } else {
                    statement.u(2, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.D(3);
                } else {
                    statement.u(3, entity.lastName);
                }
                final ProfileDaoImpl dao = ProfileDaoImpl.this;
                final EventJsonConverter _converters = ProfileDaoImpl.getConverters(dao);
                final LocalDate _dateOfBirth = entity.dateOfBirth;
                final String _tmp = _dateOfBirth == null ? null
                        : _converters.moshi.a(LocalDate.class).f(_dateOfBirth);
                if (_tmp == null) {
                    statement.D(4);
                } else {
                    statement.u(4, _tmp);
                }
                if (entity.email == null) {
                    statement.D(5);
                } else {
                    statement.u(5, entity.email);
                }
                if (entity.country == null) {
                    statement.D(6);
                } else {
                    statement.u(6, entity.country);
                }
                if (entity.pincode == null) {
                    statement.D(7);
                } else {
                    statement.u(7, entity.pincode);
                }
                ProfileDaoImpl.getGenderConverter(dao);
                final Gender _gender = entity.gender;
                final String _tmp_1 = _gender == null ? null : _gender.getKey();
                if (_tmp_1 == null) {
                    statement.D(8);
                } else {
                    statement.u(8, _tmp_1);
                }
                if (entity.avatarUrl == null) {
                    statement.D(9);
                } else {
                    statement.u(9, entity.avatarUrl);
                }
                statement.c0(10, (long) (entity.isPrivate ? 1 : 0));
                final EventJsonConverter _converters_1 = ProfileDaoImpl.getConverters(dao);
                final EventSettings _eventSettings = entity.eventSettings;
                final String _tmp_2 = _eventSettings == null ? null
                        : _converters_1.moshi.a(EventSettings.class).f(_eventSettings);
                if (_tmp_2 == null) {
                    statement.D(11);
                } else {
                    statement.u(11, _tmp_2);
                }
                final EventJsonConverter _converters_2 = ProfileDaoImpl.getConverters(dao);
                final Participant _participant = entity.participant;
                final String _tmp_3 = _participant == null ? null
                        : _converters_2.moshi.a(Participant.class).f(_participant);
                if (_tmp_3 == null) {
                    statement.D(12);
                } else {
                    statement.u(12, _tmp_3);
                }
                statement.c0(13, entity.followingCount);
                statement.c0(14, entity.followersCount);
            }
        };
        this.__deleteAllQuery = new ProfileDeleteAllQuery(__db);
    }

    public static EventJsonConverter getConverters(final ProfileDaoImpl dao) {
        EventJsonConverter converters;
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.__db.k(EventJsonConverter.class);
            }
            converters = dao.converters;
        }
        return converters;
    }

    public static GenderConverter getGenderConverter(final ProfileDaoImpl dao) {
        GenderConverter roomConverters;
        synchronized (dao) {
            if (dao.roomConverters == null) {
                dao.roomConverters = dao.__db.k(GenderConverter.class);
            }
            roomConverters = dao.roomConverters;
        }
        return roomConverters;
    }

    @Override
    public d2.s_2 observe() {
        final d2.q_2 query = d2.q_2.f(0, "SELECT * FROM profile LIMIT 1");
        return this.__db.e.b(new String[]{"profile"}, new ProfileQuery(this, query));
    }

    @Override
    public Object get(final da.d_2<? super Profile> continuation) {
        final d2.q_2 query = d2.q_2.f(0, "SELECT * FROM profile LIMIT 1");
        final CancellationSignal signal = new CancellationSignal();
        return w4.a_2.o(__db, signal, new Callable<Profile>() {
            @Override
            public Profile call() {
                final ProfileDaoImpl dao = ProfileDaoImpl.this;
                Cursor cursor = ab.d_2.I(__db, query);
                try {
                    int idIndex = ab.a_2.y(cursor, "id");
                    int firstNameIndex = ab.a_2.y(cursor, "first_name");
                    int lastNameIndex = ab.a_2.y(cursor, "last_name");
                    int dateOfBirthIndex = ab.a_2.y(cursor, "date_of_birth");
                    int emailIndex = ab.a_2.y(cursor, "email");
                    int countryIndex = ab.a_2.y(cursor, "country");
                    int pincodeIndex = ab.a_2.y(cursor, "pincode");
                    int genderIndex = ab.a_2.y(cursor, "gender");
                    int avatarUrlIndex = ab.a_2.y(cursor, "avatar_url");
                    int isPrivateIndex = ab.a_2.y(cursor, "is_private");
                    int eventSettingsIndex = ab.a_2.y(cursor, "event_settings");
                    int participantIndex = ab.a_2.y(cursor, "participant");
                    int followingCountIndex = ab.a_2.y(cursor, "following_count");
                    int followersCountIndex = ab.a_2.y(cursor, "followers_count");
                    Profile profile = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                        String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                        String dateOfBirthJson = cursor.isNull(dateOfBirthIndex) ? null : cursor.getString(dateOfBirthIndex);
                        EventJsonConverter dateConverters = ProfileDaoImpl.getConverters(dao);
                        LocalDate dateOfBirth = dateOfBirthJson == null ? null
                                : (LocalDate) dateConverters.moshi.a(LocalDate.class).b(dateOfBirthJson);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String pincode = cursor.isNull(pincodeIndex) ? null : cursor.getString(pincodeIndex);
                        String genderKey = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                        ProfileDaoImpl.getGenderConverter(dao);
                        Gender gender = GenderConverter.fromKey(genderKey);
                        String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
                        boolean isPrivate = cursor.getInt(isPrivateIndex) != 0;
                        String eventSettingsJson = cursor.isNull(eventSettingsIndex) ? null : cursor.getString(eventSettingsIndex);
                        EventSettings eventSettings = ProfileDaoImpl.getConverters(dao).parseEventSettings(eventSettingsJson);
                        String participantJson = cursor.isNull(participantIndex) ? null : cursor.getString(participantIndex);
                        Participant participant = ProfileDaoImpl.getConverters(dao).parseParticipant(participantJson);
                        int followingCount = cursor.getInt(followingCountIndex);
                        int followersCount = cursor.getInt(followersCountIndex);
                        profile = new Profile(id, firstName, lastName, dateOfBirth, email, country, pincode, gender, avatarUrl, isPrivate, eventSettings, participant, followingCount, followersCount);
                    }
                    return profile;
                } finally {
                    cursor.close();
                    query.p();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final Profile profile, final da.d_2<? super aa.k_2> continuation) {
        return w4.a_2.p(__db, new ProfileInsertCallable(this, profile), continuation);
    }

    @Override
    public Object deleteAll(final fa.c_2 continuation) {
        return w4.a_2.p(__db, new ProfileDeleteAll(this), continuation);
    }
}
