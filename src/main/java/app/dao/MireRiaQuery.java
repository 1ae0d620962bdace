/*
 * Loads the single events_overview row selected by the statement it is given and rebuilds a
 * MireRia from it, turning the JSON text columns back into lists and collections with the dao's
 * EventJsonConverter. MireRiaDao2.observeMireRia wraps it in LiveData, so call() runs again on
 * every table change, while the statement is released only in finalize.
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

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.CountryCount;
import nu.veldezo.event_core.data.model.EventCategoryCollection;
import nu.veldezo.event_core.data.model.MireRia;
import nu.veldezo.event_core.data.model.SportCount;

public final class MireRiaQuery implements Callable {

    public final RoomSQLiteQuery statement;

    public final MireRiaDao2 dao;

    public MireRiaQuery(MireRiaDao2 dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * call() runs many times with the same statement, so the statement is released only once this
     * callable is no longer reachable.
     */
    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public final Object call() throws Exception {
        MireRia result;
        // Runs the statement directly on dao.database without copying the cursor and without a
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.database, statement, false, null);
        try {
            // Column indexes are looked up by name and throw if the table lacks a column, rather
            // than reading a wrong index.
            int tmpId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int tmpSports = CursorUtil.getColumnIndexOrThrow(cursor, "sports");
            int tmpToday = CursorUtil.getColumnIndexOrThrow(cursor, "today");
            int tmpUpcoming = CursorUtil.getColumnIndexOrThrow(cursor, "upcoming");
            int tmpFinished = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
            int tmpCountries = CursorUtil.getColumnIndexOrThrow(cursor, "countries");
            // Only the first row is used; when no row matches, the result is null.
            if (cursor.moveToFirst()) {
                int tmpId0 = cursor.getInt(tmpId);
                String json1 = null;
                // A NULL column skips Moshi entirely and leaves the list null; otherwise fromJson
                // may throw an IOException, which call() lets propagate.
                if (!cursor.isNull(tmpSports)) {
                    json1 = cursor.getString(tmpSports);
                }

                EventJsonConverter sportsConverters = MireRiaDao2.getConverters(this.dao);
                ParameterizedType sportsType = Types.newParameterizedType(List.class, SportCount.class);
                List<SportCount> tmpSports0 = json1 != null ? (List) sportsConverters.moshi.adapter(sportsType).fromJson(json1) : null;
                String json3 = null;
                if (!cursor.isNull(tmpToday)) {
                    json3 = cursor.getString(tmpToday);
                }

                // A null string is still passed to parseEventCategoryCollection, so that method
                // decides what a missing today, upcoming or finished column becomes.
                EventCategoryCollection tmpToday0 = MireRiaDao2.getConverters(this.dao).parseEventCategoryCollection(json3);
                String json5 = null;
                if (!cursor.isNull(tmpUpcoming)) {
                    json5 = cursor.getString(tmpUpcoming);
                }

                EventCategoryCollection tmpUpcoming0 = MireRiaDao2.getConverters(this.dao).parseEventCategoryCollection(json5);
                String json7 = null;
                if (!cursor.isNull(tmpFinished)) {
                    json7 = cursor.getString(tmpFinished);
                }

                EventCategoryCollection tmpFinished0 = MireRiaDao2.getConverters(this.dao).parseEventCategoryCollection(json7);
                String json9 = null;
                if (!cursor.isNull(tmpCountries)) {
                    json9 = cursor.getString(tmpCountries);
                }

                EventJsonConverter countriesConverters = MireRiaDao2.getConverters(this.dao);
                ParameterizedType countriesType = Types.newParameterizedType(List.class, CountryCount.class);
                List<CountryCount> tmpCountries0 = json9 != null ? (List) countriesConverters.moshi.adapter(countriesType).fromJson(json9) : null;
                result = new MireRia(tmpId0, tmpSports0, tmpToday0, tmpUpcoming0, tmpFinished0, tmpCountries0);
            } else {
                result = null;
            }
        } finally {
            // The cursor is closed even when parsing throws, but the statement stays open for the
            // next run.
            cursor.close();
        }

        return result;
    }
}
