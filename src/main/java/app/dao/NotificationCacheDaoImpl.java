package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Notification;
import app.json.EventJsonConverter;
import app.event.cache.NotificationsCache;

public final class NotificationCacheDaoImpl implements NotificationCacheDao {

    public final RoomDatabase database;

    public final d2.g_2 insertionAdapter;

    public final NotificationCacheDeleteAll deleteAdapter;

    public EventJsonConverter converters;

    public NotificationCacheDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new d2.g_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `notifications_cache` (`eventId`,`notifications`) VALUES (?,?)";
            }

            @Override
            public final void d(final h2.f statement, final Object item) {
                NotificationsCache entity = (NotificationsCache) item;
                statement.c0(1, entity.eventId);
                EventJsonConverter converters = null;
                NotificationCacheDaoImpl owner = NotificationCacheDaoImpl.this;
                // the type converter is taken from the database once and cached on the dao
                synchronized(owner) {
                    if (owner.converters == null) {
                        owner.converters = owner.database.k(EventJsonConverter.class);
                    }
                    converters = owner.converters;
                }
                List<Notification> notificationList = entity.notifications;

                o9.b_2.b_3 notificationType = m9.q_2.d(List.class, Notification.class);
                String notificationsJson = null;

                if (notificationList != null) {
                    String json = converters.moshi.b(notificationType).f(notificationList);
                    notificationsJson = json;
                }

                if (notificationsJson == null) {
                    statement.D(2);
                } else {
                    statement.u(2, notificationsJson);
                }
            }
        };
        this.deleteAdapter = new NotificationCacheDeleteAll(database);
    }

    @Override
    public d2.s_2 observeNotifications(long eventId) {
        final d2.q_2 statement = d2.q_2.f(1, "SELECT * FROM notifications_cache WHERE eventId=? LIMIT 1");
        statement.c0(1, eventId);
        return this.database.e.b(new String[]{"notifications_cache"}, new NotificationCacheQuery(this, statement));
    }

    @Override
    public Object insert(final NotificationsCache entity, final da.d_2<? super aa.k_2> $completion) {
        return w4.a_2.p(
                this.database,
                new Callable() {

                    @Override
                    public final Object call() {
                        NotificationCacheDaoImpl dao = NotificationCacheDaoImpl.this;
                        RoomDatabase database = dao.database;
                        database.c();

                        try {
                            dao.insertionAdapter.f(entity);
                            database.q();
                            return aa.k_2.a;
                        } finally {
                            database.m();
                        }
                    }
                },
                $completion
        );
    }

    @Override
    public Object performInTransaction(final fa.c_2 operation) {
        return w4.a_2.p(
                this.database,
                new ClearCallable(this),
                operation
        );
    }
}
