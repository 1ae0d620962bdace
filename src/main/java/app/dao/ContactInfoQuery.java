/*
 * Runs a prepared Room query against the dao's database and turns the first result row into a
 * ContactInfo, or returns null when the cursor has no rows. Plain text columns are copied as they
 * are, and SQL NULL stays null. The address and social_links columns hold JSON text. That text is
 * parsed with the Moshi instance on the EventJsonConverter the dao hands out. The bound query is
 * kept while this object lives and is released in finalize.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Address;
import nu.veldezo.event_core.data.model.ContactInfo;
import nu.veldezo.event_core.data.model.SocialLink;
import app.json.EventJsonConverter;

/**
 * As a Callable it can be handed to whatever runs the read; call returns either a ContactInfo or
 * null.
 */
public final class ContactInfoQuery implements Callable {

    public final ContactInfoDaoImpl dao;

    public final RoomSQLiteQuery query;

    public ContactInfoQuery(final ContactInfoDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Release happens only when the object is collected and never inside call, so the same
        // bound arguments serve every call made before that.
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        ContactInfoDaoImpl dao = this.dao;
        // The false flag tells DBUtil not to copy the cursor into memory, and the null signal
        // means this read cannot be cancelled from here.
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);

        ContactInfo result;

        try {
            // Indexes are looked up by name once, inside the try, so a missing column throws here
            // and the finally block still closes the cursor.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
            int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(cursor, "email_address");
            int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "website");
            int _cursorIndexOfSocialLinks = CursorUtil.getColumnIndexOrThrow(cursor, "social_links");
            ContactInfo contactInfo;
            // Only the first row is read and any further rows are ignored; an empty result gives
            // null rather than an exception.
            if (cursor.moveToFirst()) {
                // id is read with getLong and no null check, so a NULL id comes back as 0.
                long _tmpId = cursor.getLong(_cursorIndexOfId);
                String _tmpDescription;
                if (cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                }

                String _tmpAddress;
                if (cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = cursor.getString(_cursorIndexOfAddress);
                }

                // Address is stored as JSON text. A NULL column skips the adapter and yields a
                // null Address, while malformed text makes fromJson throw out of call.
                EventJsonConverter addressConverters = ContactInfoDaoImpl.getConverters(dao);
                Address _tmpAddress_1;
                if (_tmpAddress != null) {
                    _tmpAddress_1 = (Address) addressConverters.moshi.adapter(Address.class).fromJson(_tmpAddress);
                } else {
                    _tmpAddress_1 = null;
                }
                String _tmpPhoneNumber;
                if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
                }

                String _tmpEmailAddress;
                if (cursor.isNull(_cursorIndexOfEmailAddress)) {
                    _tmpEmailAddress = null;
                } else {
                    _tmpEmailAddress = cursor.getString(_cursorIndexOfEmailAddress);
                }

                String _tmpWebsite;
                if (cursor.isNull(_cursorIndexOfWebsite)) {
                    _tmpWebsite = null;
                } else {
                    _tmpWebsite = cursor.getString(_cursorIndexOfWebsite);
                }

                String _tmpSocialLinks;
                if (cursor.isNull(_cursorIndexOfSocialLinks)) {
                    _tmpSocialLinks = null;
                } else {
                    _tmpSocialLinks = cursor.getString(_cursorIndexOfSocialLinks);
                }

                EventJsonConverter socialLinkConverters = ContactInfoDaoImpl.getConverters(dao);
                // The type is built as List<SocialLink> so Moshi picks an element adapter; for
                // example, stored [] decodes to an empty list and NULL stays null.
                ParameterizedType socialLinkListType = Types.newParameterizedType(List.class, SocialLink.class);
                List<SocialLink> _tmpSocialLinks_1 = null;
                if (_tmpSocialLinks != null) {
                    _tmpSocialLinks_1 = (List) socialLinkConverters.moshi.adapter(socialLinkListType).fromJson(_tmpSocialLinks);
                }
                // Arguments are positional and must follow the ContactInfo constructor's parameter
                // order when columns change.
                contactInfo = new ContactInfo(
                        _tmpId,
                        _tmpDescription,
                        _tmpAddress_1,
                        _tmpPhoneNumber,
                        _tmpEmailAddress,
                        _tmpWebsite,
                        _tmpSocialLinks_1
                );
            } else {
                contactInfo = null;
            }

            result = contactInfo;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or JSON parse throws.
            cursor.close();
        }

        return result;
    }
}
