package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Sponsor;
import nu.veldezo.event_core.data.model.SponsorCategory;
import app.json.EventJsonConverter;

public final class SponsorCategoryListQuery implements Callable {

    public final SponsorCategoryDaoImpl dao;

    public final d2.q_2 query;

    public SponsorCategoryListQuery(final SponsorCategoryDaoImpl dao, final d2.q_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.p();
    }

    @Override
    public final Object call() {
        SponsorCategoryDaoImpl dao = this.dao;
        Cursor cursor = ab.d_2.I(dao.database, query);

        List categories;

        try {
            int _cursorIndexOfId = ab.a_2.y(cursor, "id");
            int _cursorIndexOfTitle = ab.a_2.y(cursor, "title");
            int _cursorIndexOfItems = ab.a_2.y(cursor, "items");
            int _cursorIndexOfDescription = ab.a_2.y(cursor, "description");
            List<SponsorCategory> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                long _tmpId = cursor.getLong(_cursorIndexOfId);
                String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }

                String _tmpItems;
                if (cursor.isNull(_cursorIndexOfItems)) {
                    _tmpItems = null;
                } else {
                    _tmpItems = cursor.getString(_cursorIndexOfItems);
                }

                EventJsonConverter converters;
                // the type converter is taken from the database once and cached on the dao
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.k(EventJsonConverter.class);
                    }
                    converters = dao.converters;
                }
                o9.b_2.b_3 sponsorListType = m9.q_2.d(List.class, Sponsor.class);
                List<Sponsor> _tmpItems_1 = _tmpItems != null
                        ? (List) converters.moshi.b(sponsorListType).b(_tmpItems)
                        : null;
                String _tmpDescription;
                if (cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                }

                _result.add(
                        new SponsorCategory(
                                _tmpId,
                                _tmpTitle,
                                _tmpItems_1,
                                _tmpDescription
                        )
                );
            }

            categories = _result;
        } finally {
            cursor.close();
        }

        return categories;
    }
}
