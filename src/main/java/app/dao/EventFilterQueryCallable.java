/*
 * Reads the first row of the query it is given and rebuilds an EventFilter, undoing each encoding
 * applied by EventFilterDao_Impl's insertion adapter. JSON columns are decoded with the same Moshi
 * converter, the country code is looked up, and the integer sort flag becomes a Boolean. It
 * returns null when the query yields no rows. observeCountryCounts creates one instance per
 * LiveData, and the LiveData may call call() many times. For that reason the cursor is closed
 * after each call, while the query object is released only in finalize.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.Types;

import android.database.Cursor;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.EventFilter;
import converters.GenderConverter;
import country.Country;
import app.json.EventJsonConverter;
import app.countries.CountryLookup;
import nu.veldezo.event_core.data.model.EventFilterRadius;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange;

public final class EventFilterQueryCallable implements Callable {
    public final EventFilterDao_Impl dao;
    /**
     * Owned by this callable and released in finalize rather than after each call, so repeated
     * LiveData refreshes can reuse the same query.
     */
    public final RoomSQLiteQuery $sql;

    public EventFilterQueryCallable(EventFilterDao_Impl dao, RoomSQLiteQuery $sql) {
        this.dao = dao;
        this.$sql = $sql;
    }

    @Override
    public final EventFilter call() throws Exception {
        // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(dao.database, $sql, false, null);
        try {
            // Indices are looked up by name, so a missing column throws here, before any row is
            // read, rather than yielding a half-filled filter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
            final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDateAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "date_after");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
            final int _cursorIndexOfSortBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_by");
            final int _cursorIndexOfSortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_desc");
            final EventFilter _result;
            // Only the first row is mapped; an empty table gives null, which is what observers
            // receive.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                // The id was bound as a long on write but is read back as an int.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpQuery;
                if (_cursor.isNull(_cursorIndexOfQuery)) {
                    _tmpQuery = null;
                } else {
                    _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                }
                final List<Sport> _tmpSport;
                final String _tmp;
                // Each nullable text column is checked with isNull first, so SQL NULL reaches the
                // converters as null rather than as a string.
                if (_cursor.isNull(_cursorIndexOfSport)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSport);
                }
                // parseSports receives null when the column is NULL; what it returns in that case
                // is up to the converter.
                _tmpSport = EventFilterDao_Impl.__getTypeConverters(dao).parseSports(_tmp);
                final DateRange _tmpDate;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDate);
                }
                final EventJsonConverter dateConverter = EventFilterDao_Impl.__getTypeConverters(dao);
                // A NULL date column skips Moshi and leaves the range null; otherwise the JSON
                // text is parsed into a DateRange.
                if (_tmp_1 != null) {
                    _tmpDate = (DateRange) dateConverter.moshi.adapter(DateRange.class).fromJson(_tmp_1);
                } else {
                    _tmpDate = null;
                }
                final ZonedDateTime _tmpDateAfter;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDateAfter)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDateAfter);
                }
                _tmpDateAfter = EventFilterDao_Impl.__getTypeConverters(dao).parseDateTime(_tmp_2);
                final Country _tmpCountry;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCountry);
                }
                synchronized (dao) {
                    if (dao.enumConverters == null) {
                        dao.enumConverters = dao.database.getTypeConverter(GenderConverter.class);
                    }
                }
                // A NULL column gives a null Country. Otherwise findByCode maps the stored code
                // back, and its result for an unknown code is up to CountryLookup.
                _tmpCountry = _tmp_3 != null ? CountryLookup.INSTANCE.findByCode(_tmp_3) : null;
                final List<Integer> _tmpDistance;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfDistance)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfDistance);
                }
                final EventJsonConverter distanceConverter = EventFilterDao_Impl.__getTypeConverters(dao);
                // The type must match the one used when binding, so text such as [5,10] decodes to
                // a list holding 5 and 10.
                final ParameterizedType distanceType = Types.newParameterizedType(List.class, Integer.class);
                _tmpDistance = _tmp_4 != null ? (List<Integer>) distanceConverter.moshi.adapter(distanceType).fromJson(_tmp_4) : null;
                final List<RaceState> _tmpState;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfState);
                }
                final EventJsonConverter stateConverter = EventFilterDao_Impl.__getTypeConverters(dao);
                final ParameterizedType stateType = Types.newParameterizedType(List.class, RaceState.class);
                // Decoded the same way as distance, through a List of RaceState adapter.
                _tmpState = _tmp_5 != null ? (List<RaceState>) stateConverter.moshi.adapter(stateType).fromJson(_tmp_5) : null;
                final EventFilterRadius _tmpRadius;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfRadius)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfRadius);
                }
                final EventJsonConverter radiusConverter = EventFilterDao_Impl.__getTypeConverters(dao);
                if (_tmp_6 != null) {
                    _tmpRadius = (EventFilterRadius) radiusConverter.moshi.adapter(EventFilterRadius.class).fromJson(_tmp_6);
                } else {
                    _tmpRadius = null;
                }
                final List<String> _tmpSortBy;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfSortBy)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfSortBy);
                }
                final EventJsonConverter sortByConverter = EventFilterDao_Impl.__getTypeConverters(dao);
                final ParameterizedType sortByType = Types.newParameterizedType(List.class, String.class);
                // Text such as ["date"] decodes to a one-element list of strings.
                _tmpSortBy = _tmp_7 != null ? (List<String>) sortByConverter.moshi.adapter(sortByType).fromJson(_tmp_7) : null;
                final Boolean _tmpSortDesc;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfSortDesc)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfSortDesc);
                }
                if (_tmp_8 == null) {
                    _tmpSortDesc = null;
                } else {
                    // Reverses the write side: 0 gives false, any other integer gives true, and
                    // NULL stays null; for example, 1 decodes to true.
                    _tmpSortDesc = _tmp_8 != 0;
                }
                // Positional arguments run in column order from id through sort_desc, matching the
                // constructor's parameter order.
                _result = new EventFilter(_tmpId,_tmpQuery,_tmpSport,_tmpDate,_tmpDateAfter,_tmpCountry,_tmpDistance,_tmpState,_tmpRadius,_tmpSortBy,_tmpSortDesc);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a converter throws during decoding.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query object to Room's pool once this callable is garbage collected.
        $sql.release();
    }
}
