package app.repository.coroutines

import app.api.NotificationApi
import dao.ApplicationDao

/** The notifications repository as the app's component provides it: [NotificationsRepository]'s calls. */
class NotificationRepository(
    notificationApi: NotificationApi,
    notificationsCacheDao: ApplicationDao,
) : NotificationsRepository(notificationApi, notificationsCacheDao)

