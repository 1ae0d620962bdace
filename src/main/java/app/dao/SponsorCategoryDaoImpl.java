package app.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.Sponsor;
import nu.veldezo.event_core.data.model.SponsorCategory;

public final class SponsorCategoryDaoImpl implements SponsorCategoryDao {
    public EventJsonConverter converters;
    public final RoomDatabase __db;
    public final d2.g_2 __insertAdapterOfSponsorCategory;
    public final SponsorCategoryDeleteAllQuery __deleteAllQuery;

    public SponsorCategoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSponsorCategory = new d2.g_2(__db, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `sponsor_category` (`id`,`title`,`items`,`description`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void d(final h2.f statement, final Object o) {
                final SponsorCategory entity = (SponsorCategory) o;
                statement.c0(1, entity.id);
                if (entity.title == null) {
                    statement.D(2);
                } else {
                    statement.u(2, entity.title);
                }
                final SponsorCategoryDaoImpl dao = SponsorCategoryDaoImpl.this;
                EventJsonConverter _converters;
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.__db.k(EventJsonConverter.class);
                    }
                    _converters = dao.converters;
                }
                final o9.b_2.b_3 _listType = m9.q_2.d(List.class, Sponsor.class);
                final List<Sponsor> _items = entity.items;
                final String _tmp = _items == null ? null : _converters.moshi.b(_listType).f(_items);
                if (_tmp == null) {
                    statement.D(3);
                } else {
                    statement.u(3, _tmp);
                }
                if (entity.description == null) {
                    statement.D(4);
                } else {
                    statement.u(4, entity.description);
                }
            }
        };
        this.__deleteAllQuery = new SponsorCategoryDeleteAllQuery(__db);
    }

    @Override
    public Object deleteAll(final da.d_2<? super aa.k_2> continuation) {
        return w4.a_2.p(__db, new SponsorCategoryDeleteAll(this), continuation);
    }

    @Override
    public Object insertAll(final List<SponsorCategory> categories, final da.d_2<? super aa.k_2> continuation) {
        return w4.a_2.p(__db, new Callable<aa.k_2>() {
            @Override
            public aa.k_2 call() {
                __db.c();
                try {
                    __insertAdapterOfSponsorCategory.g(categories);
                    __db.q();
                    return aa.k_2.a;
                } finally {
                    __db.m();
                }
            }
        }, continuation);
    }

    @Override
    public Object handleList(final ArrayList list, final da.d_2 continuation) {
        return w4.a_2.p(__db, new SponsorCategoryListCallable(this, list), continuation);
    }

    @Override
    public d2.s_2 observeAll() {
        final d2.q_2 _statement = d2.q_2.f(0, "SELECT * FROM sponsor_category");
        return __db.e.b(new String[] {
            "sponsor_category"
        }, new SponsorCategoryQuery(this, _statement));
    }
}
