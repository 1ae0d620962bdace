package app.dao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Address;
import nu.veldezo.event_core.data.model.ContactInfo;
import nu.veldezo.event_core.data.model.SocialLink;
import app.json.EventJsonConverter;

public final class ContactInfoQuery implements Callable {

    public final ContactInfoDaoImpl dao;

    public final d2.q_2 query;

    public ContactInfoQuery(final ContactInfoDaoImpl dao, final d2.q_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.p();
    }

    @Override
    public final Object call() {
        ContactInfoDaoImpl dao = this.dao;
        Cursor cursor = ab.d_2.I(dao.database, query);

        ContactInfo result;

        try {
            int _cursorIndexOfId = ab.a_2.y(cursor, "id");
            int _cursorIndexOfDescription = ab.a_2.y(cursor, "description");
            int _cursorIndexOfAddress = ab.a_2.y(cursor, "address");
            int _cursorIndexOfPhoneNumber = ab.a_2.y(cursor, "phone_number");
            int _cursorIndexOfEmailAddress = ab.a_2.y(cursor, "email_address");
            int _cursorIndexOfWebsite = ab.a_2.y(cursor, "website");
            int _cursorIndexOfSocialLinks = ab.a_2.y(cursor, "social_links");
            ContactInfo contactInfo;
            if (cursor.moveToFirst()) {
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

                EventJsonConverter addressConverters = ContactInfoDaoImpl.getConverters(dao);
                Address _tmpAddress_1;
                if (_tmpAddress != null) {
                    _tmpAddress_1 = (Address) addressConverters.moshi.a(Address.class).b(_tmpAddress);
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
                o9.b_2.b_3 socialLinkListType = m9.q_2.d(List.class, SocialLink.class);
                List<SocialLink> _tmpSocialLinks_1 = null;
                if (_tmpSocialLinks != null) {
                    _tmpSocialLinks_1 = (List) socialLinkConverters.moshi.b(socialLinkListType).b(_tmpSocialLinks);
                }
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
            cursor.close();
        }

        return result;
    }
}
