package app.dao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.TimetableCache;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.TimetableItem;

public final class TimetableCallable implements Callable {
    public final TimetableDao_Impl dao;
    public final d2.q_2 $sql;

    public TimetableCallable(TimetableDao_Impl dao, d2.q_2 $sql) {
        this.dao = dao;
        this.$sql = $sql;
    }

    @Override
    public final TimetableCache call() {
        final Cursor _cursor = ab.d_2.I(dao.database, $sql);
        try {
            final int _cursorIndexOfRaceId = ab.a_2.y(_cursor, "raceId");
            final int _cursorIndexOfItems = ab.a_2.y(_cursor, "items");
            final TimetableCache _result;
            if (_cursor.moveToFirst()) {
                final long _tmpRaceId;
                _tmpRaceId = _cursor.getLong(_cursorIndexOfRaceId);
                List<TimetableItem> _tmpItems = null;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfItems)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfItems);
                }
                EventJsonConverter converters;
                synchronized (dao) {
                    if (dao.typeConverters == null) {
                        dao.typeConverters = dao.database.getTypeConverter(EventJsonConverter.class);
                    }
                    converters = dao.typeConverters;
                }
                o9.b_2.b_3 itemsType = m9.q_2.d(List.class, TimetableItem.class);
                if (_tmp != null) {
                    _tmpItems = (List<TimetableItem>) converters.moshi.b(itemsType).b(_tmp);
                }
                _result = new TimetableCache(_tmpRaceId,_tmpItems);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        $sql.p();
    }
}
