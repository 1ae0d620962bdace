package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Timeline;
import nu.veldezo.event_core.data.model.TimelineHeaderComponent;
import nu.veldezo.shared.data.model.Pagination;

public final class TimelineDao implements TimelineStore {
    public EventJsonConverter converters;
    public final RoomDatabase database;
    public final d2.g_2 insertAdapter;
    public final TimelineDeleteStatement deleteAdapter;

    public TimelineDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new d2.g_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `timeline` (`id`,`pagination`,`header`,`shortcuts`,`updates`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void d(h2.f statement, Object o) {
                Timeline entity = (Timeline) o;
                statement.c0(1, entity.id);
                EventJsonConverter converters = TimelineDao.getConverters(TimelineDao.this);
                Pagination pagination = entity.pagination;
                String json = pagination != null ? converters.moshi.a(Pagination.class).f(pagination) : null;
                if (json == null) {
                    statement.D(2);
                } else {
                    statement.u(2, json);
                }
                EventJsonConverter converters2 = TimelineDao.getConverters(TimelineDao.this);
                o9.b_2.b_3 javaType = m9.q_2.d(List.class, TimelineHeaderComponent.class);
                List<TimelineHeaderComponent> list3 = entity.header;
                String json2 = list3 != null ? converters2.moshi.b(javaType).f(list3) : null;
                if (json2 == null) {
                    statement.D(3);
                } else {
                    statement.u(3, json2);
                }
                String formatShortcuts = TimelineDao.getConverters(TimelineDao.this).formatShortcuts(entity.shortcuts);
                if (formatShortcuts == null) {
                    statement.D(4);
                } else {
                    statement.u(4, formatShortcuts);
                }
                EventJsonConverter converters3 = TimelineDao.getConverters(TimelineDao.this);
                o9.b_2.b_3 javaType2 = m9.q_2.d(List.class, ListUpdate.class);
                List<ListUpdate> list4 = entity.updates;
                String json3 = list4 != null ? converters3.moshi.b(javaType2).f(list4) : null;
                if (json3 == null) {
                    statement.D(5);
                } else {
                    statement.u(5, json3);
                }
            }
        };
        this.deleteAdapter = new TimelineDeleteStatement(database);
    }

    public static EventJsonConverter getConverters(TimelineDao timelineDao) {
        EventJsonConverter result;
        synchronized (timelineDao) {
            if (timelineDao.converters == null) {
                timelineDao.converters = timelineDao.database.k(EventJsonConverter.class);
            }
            result = timelineDao.converters;
        }
        return result;
    }

    @Override
    public d2.s_2 getTimeline() {
        d2.q_2 acquire = d2.q_2.f(0, "SELECT * FROM timeline LIMIT 1");
        return this.database.e.b(new String[]{"timeline"}, new TimelineLoader(this, acquire));
    }

    @Override
    public Object insert(final Timeline timeline, da.d_2<? super aa.k_2> continuation) {
        return w4.a_2.p(this.database, new Callable() {
            @Override
            public final Object call() {
                TimelineDao.this.database.c();
                try {
                    TimelineDao.this.insertAdapter.f(timeline);
                    TimelineDao.this.database.q();
                    return aa.k_2.a;
                } finally {
                    TimelineDao.this.database.m();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(fa.c_2 continuation) {
        TimelineClearCallable clearCallable = new TimelineClearCallable(this);
        return w4.a_2.p(this.database, clearCallable, continuation);
    }
}
