/*
 * Runs a prepared Room query and maps each row into a SponsorCategory, returning them in cursor
 * order, or an empty list when nothing matches. The items column holds a JSON array that is
 * decoded into a List<Sponsor> with the Moshi instance of an EventJsonConverter. That converter is
 * fetched from the database on first use and cached on the dao. The bound query is released only
 * in finalize.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Sponsor;
import nu.veldezo.event_core.data.model.SponsorCategory;
import app.json.EventJsonConverter;

public final class SponsorCategoryListQuery implements Callable {

    public final SponsorCategoryDaoImpl dao;

    public final RoomSQLiteQuery query;

    public SponsorCategoryListQuery(final SponsorCategoryDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        SponsorCategoryDaoImpl dao = this.dao;
        // No in-memory cursor copy and no cancellation signal are used for this read.
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);

        List categories;

        try {
            // Indexes are resolved once before the loop; a missing column throws inside the try,
            // so the cursor is still closed.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(cursor, "items");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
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
                    // Locking on the dao itself means threads racing on the first row fetch the
                    // converter once; later rows find the field set and skip the lookup.
                    if (dao.converters == null) {
                        dao.converters = dao.__db.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = dao.converters;
                }
                ParameterizedType sponsorListType = Types.newParameterizedType(List.class, Sponsor.class);
                // For example, items holding [] decodes to an empty list and NULL stays null,
                // while malformed JSON throws out of call once the cursor has been closed.
                List<Sponsor> _tmpItems_1 = _tmpItems != null
                        ? (List) converters.moshi.adapter(sponsorListType).fromJson(_tmpItems)
                        : null;
                String _tmpDescription;
                if (cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                }

                // Arguments are positional and follow SponsorCategory's constructor order of id,
                // title, items and description.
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
