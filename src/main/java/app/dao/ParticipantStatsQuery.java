package app.dao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import app.event.cache.ParticipantMellaRelStats;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.MellaRelStatsItem;

public final class ParticipantStatsQuery implements Callable<ParticipantMellaRelStats> {
    public final ParticipantStatsCacheDao dao;
    public final d2.q_2 query;

    public ParticipantStatsQuery(ParticipantStatsCacheDao participantStatsCacheDao, d2.q_2 roomQuery) {
        this.dao = participantStatsCacheDao;
        this.query = roomQuery;
    }

    @Override
    public final ParticipantMellaRelStats call() {
        ParticipantStatsCacheDao dao = this.dao;
        Cursor cursor = ab.d_2.I(dao.database, this.query);
        try {
            int participantIdIndex = ab.a_2.y(cursor, "participantId");
            int statsIndex = ab.a_2.y(cursor, "stats");
            ParticipantMellaRelStats participantMellaRelStats = null;
            if (cursor.moveToFirst()) {
                long participantId = cursor.getLong(participantIdIndex);
                String json = cursor.isNull(statsIndex) ? null : cursor.getString(statsIndex);
                EventJsonConverter converters;
                synchronized (dao) {
                    if (dao.converters == null) {
                        dao.converters = dao.database.k(EventJsonConverter.class);
                    }
                    converters = dao.converters;
                }
                o9.b_2.b_3 type = m9.q_2.d(List.class, MellaRelStatsItem.class);
                List list = null;
                if (json != null) {
                    list = (List) converters.moshi.b(type).b(json);
                }
                participantMellaRelStats = new ParticipantMellaRelStats(participantId, list);
            }
            return participantMellaRelStats;
        } finally {
            cursor.close();
        }
    }

    // The query stays bound while the observer lives, so it is released only here.
    @Override
    public final void finalize() {
        this.query.p();
    }
}
