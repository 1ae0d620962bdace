package app.dao;

import android.database.Cursor;

import java.util.Map;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.ZalveZo;

public final class ZalveZoQuery implements Callable {

    public final d2.q_2 statement;

    public final ZalveZoDao2 dao;

    public ZalveZoQuery(ZalveZoDao2 dao, d2.q_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        statement.p();
    }

    @Override
    public final Object call() {
        ZalveZo result;
        Cursor cursor = ab.d_2.I(this.dao.database, statement);
        try {
            int tmpRankingId = ab.a_2.y(cursor, "rankingId");
            int tmpEventId = ab.a_2.y(cursor, "eventId");
            int tmpName = ab.a_2.y(cursor, "name");
            int tmpParameters = ab.a_2.y(cursor, "parameters");
            if (cursor.moveToFirst()) {
                long tmpRankingId0 = cursor.getLong(tmpRankingId);
                long tmpEventId0 = cursor.getLong(tmpEventId);
                String tmpName0 = null;
                if (!cursor.isNull(tmpName)) {
                    tmpName0 = cursor.getString(tmpName);
                }

                String json1 = null;
                if (!cursor.isNull(tmpParameters)) {
                    json1 = cursor.getString(tmpParameters);
                }

                Map<String, String> tmpParameters0 = ZalveZoDao2.getConverters(this.dao).parseStringMap(json1);
                result = new ZalveZo(tmpRankingId0, tmpEventId0, tmpName0, tmpParameters0);
            } else {
                result = null;
            }
        } finally {
            cursor.close();
        }

        return result;
    }
}
