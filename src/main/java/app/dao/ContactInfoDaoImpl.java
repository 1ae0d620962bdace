package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.Address;
import nu.veldezo.event_core.data.model.ContactInfo;
import nu.veldezo.event_core.data.model.SocialLink;

public final class ContactInfoDaoImpl implements ContactInfoDao {
    public EventJsonConverter converters;
    public final RoomDatabase __db;
    public final d2.g_2 __insertAdapterOfContactInfo;
    public final ContactInfoDeleteAllQuery __deleteAllQuery;

    public ContactInfoDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfContactInfo = new d2.g_2(__db, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `contact_info` (`id`,`description`,`address`,`phone_number`,`email_address`,`website`,`social_links`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(final h2.f statement, final Object o) {
                final ContactInfo entity = (ContactInfo) o;
                statement.c0(1, entity.id);
                if (entity.description == null) {
                    statement.D(2);
                } else {
                    statement.u(2, entity.description);
                }
                final EventJsonConverter _converters = ContactInfoDaoImpl.getConverters(ContactInfoDaoImpl.this);
                final Address _address = entity.address;
                final String _tmp = _address == null ? null : _converters.moshi.a(Address.class).f(_address);
                if (_tmp == null) {
                    statement.D(3);
                } else {
                    statement.u(3, _tmp);
                }
                if (entity.phoneNumber == null) {
                    statement.D(4);
                } else {
                    statement.u(4, entity.phoneNumber);
                }
                if (entity.emailAddress == null) {
                    statement.D(5);
                } else {
                    statement.u(5, entity.emailAddress);
                }
                if (entity.website == null) {
                    statement.D(6);
                } else {
                    statement.u(6, entity.website);
                }
                final EventJsonConverter _converters_1 = ContactInfoDaoImpl.getConverters(ContactInfoDaoImpl.this);
                final o9.b_2.b_3 _listType = m9.q_2.d(List.class, SocialLink.class);
                final List<SocialLink> _socialLinks = entity.socialLinks;
                final String _tmp_1 = _socialLinks == null ? null
                        : _converters_1.moshi.b(_listType).f(_socialLinks);
                if (_tmp_1 == null) {
                    statement.D(7);
                } else {
                    statement.u(7, _tmp_1);
                }
            }
        };
        this.__deleteAllQuery = new ContactInfoDeleteAllQuery(__db);
    }

    public static EventJsonConverter getConverters(final ContactInfoDaoImpl dao) {
        EventJsonConverter converters;
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.__db.k(EventJsonConverter.class);
            }
            converters = dao.converters;
        }
        return converters;
    }

    @Override
    public d2.s_2 observeById(long id) {
        d2.q_2 query = d2.q_2.f(1, "SELECT * FROM contact_info WHERE id = ?");
        query.c0(1, id);
        return this.__db.e.b(new String[]{"contact_info"}, new ContactInfoQuery(this, query));
    }

    @Override
    public Object deleteAll(final da.d_2<? super aa.k_2> continuation) {
        return w4.a_2.p(__db, new ContactInfoDeleteAll(this), continuation);
    }

    @Override
    public Object insert(final ContactInfo contactInfo, final da.d_2<? super aa.k_2> continuation) {
        return w4.a_2.p(__db, new Callable<aa.k_2>() {
            @Override
            public aa.k_2 call() {
                __db.c();
                try {
                    __insertAdapterOfContactInfo.f(contactInfo);
                    __db.q();
                    return aa.k_2.a;
                } finally {
                    __db.m();
                }
            }
        }, continuation);
    }
}
