/*
 * Runs a prepared Room query and builds a Profile from the first row, or returns null when there
 * is none. Most columns are copied as text with NULL kept as null. date_of_birth is decoded as
 * JSON into a LocalDate, and gender goes through GenderConverter. event_settings and participant
 * go through parse helpers on the dao's converter object, and is_private is read as an integer
 * flag. The bound query lives as long as this object and is released in finalize.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import converters.GenderConverter;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.shared.data.model.Gender;
import app.json.EventJsonConverter;

public final class ProfileQuery implements Callable {

    public final ProfileDaoImpl dao;

    public final RoomSQLiteQuery query;

    public ProfileQuery(final ProfileDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // The query is released only on collection, never in call, so repeated calls reuse its
        // bound arguments.
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        ProfileDaoImpl dao = this.dao;
        // Passing false and null means no in-memory cursor copy and no way to cancel this read.
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);

        Profile result;

        try {
            // Fourteen columns are looked up by name before reading; any missing one throws inside
            // the try, so the cursor still closes.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
            int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "date_of_birth");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(cursor, "pincode");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
            int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "is_private");
            int _cursorIndexOfEventSettings = CursorUtil.getColumnIndexOrThrow(cursor, "event_settings");
            int _cursorIndexOfParticipant = CursorUtil.getColumnIndexOrThrow(cursor, "participant");
            int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(cursor, "following_count");
            int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(cursor, "followers_count");
            Profile profile;
            // Only the first row becomes a Profile; extra rows are ignored and an empty cursor
            // gives null.
            if (cursor.moveToFirst()) {
                // id, following_count and followers_count are read as primitives, so a NULL in any
                // of them becomes 0.
                long _tmpId = cursor.getLong(_cursorIndexOfId);
                String _tmpFirstName;
                if (cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                }

                String _tmpLastName;
                if (cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                }

                String _tmpDateOfBirth;
                if (cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmpDateOfBirth = null;
                } else {
                    _tmpDateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                }

                // date_of_birth holds JSON for the LocalDate adapter; NULL skips parsing, and
                // malformed text throws out of call after the cursor is closed.
                EventJsonConverter dateConverters = ProfileDaoImpl.getConverters(dao);
                LocalDate _tmpDateOfBirth_1;
                if (_tmpDateOfBirth != null) {
                    _tmpDateOfBirth_1 = (LocalDate) dateConverters.moshi.adapter(LocalDate.class).fromJson(_tmpDateOfBirth);
                } else {
                    _tmpDateOfBirth_1 = null;
                }
                String _tmpEmail;
                if (cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                }

                String _tmpCountry;
                if (cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = cursor.getString(_cursorIndexOfCountry);
                }

                String _tmpPincode;
                if (cursor.isNull(_cursorIndexOfPincode)) {
                    _tmpPincode = null;
                } else {
                    _tmpPincode = cursor.getString(_cursorIndexOfPincode);
                }

                String _tmpGender;
                if (cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = cursor.getString(_cursorIndexOfGender);
                }

                // resolves the gender converter before converting
                ProfileDaoImpl.getGenderConverter(dao);
                // The raw gender text, possibly null, goes to the static GenderConverter.toGender.
                Gender _tmpGender_1 = GenderConverter.toGender(_tmpGender);
                String _tmpAvatarUrl;
                if (cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null;
                } else {
                    _tmpAvatarUrl = cursor.getString(_cursorIndexOfAvatarUrl);
                }

                // Any non-zero integer reads as true; 0, and NULL, which getInt returns as 0, read
                // as false.
                boolean _tmpIsPrivate = cursor.getInt(_cursorIndexOfIsPrivate) != 0;
                String _tmpEventSettings;
                if (cursor.isNull(_cursorIndexOfEventSettings)) {
                    _tmpEventSettings = null;
                } else {
                    _tmpEventSettings = cursor.getString(_cursorIndexOfEventSettings);
                }

                // event_settings and participant reach their parse helpers as raw text or null,
                // with no null guard here.
                EventSettings _tmpEventSettings_1 = ProfileDaoImpl.getConverters(dao).parseEventSettings(
                        _tmpEventSettings
                );
                String _tmpParticipant;
                if (cursor.isNull(_cursorIndexOfParticipant)) {
                    _tmpParticipant = null;
                } else {
                    _tmpParticipant = cursor.getString(_cursorIndexOfParticipant);
                }

                Participant _tmpParticipant_1 = ProfileDaoImpl.getConverters(dao).parseParticipant(
                        _tmpParticipant
                );
                int _tmpFollowingCount = cursor.getInt(_cursorIndexOfFollowingCount);
                int _tmpFollowersCount = cursor.getInt(_cursorIndexOfFollowersCount);
                // All fourteen arguments are positional and must match the Profile constructor's
                // order.
                profile = new Profile(
                        _tmpId,
                        _tmpFirstName,
                        _tmpLastName,
                        _tmpDateOfBirth_1,
                        _tmpEmail,
                        _tmpCountry,
                        _tmpPincode,
                        _tmpGender_1,
                        _tmpAvatarUrl,
                        _tmpIsPrivate,
                        _tmpEventSettings_1,
                        _tmpParticipant_1,
                        _tmpFollowingCount,
                        _tmpFollowersCount
                );
            } else {
                profile = null;
            }

            result = profile;
        } finally {
            // The cursor is closed whether the row maps cleanly or a converter throws.
            cursor.close();
        }

        return result;
    }
}
