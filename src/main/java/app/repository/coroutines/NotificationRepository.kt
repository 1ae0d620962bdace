package app.repository.coroutines

import app.api.NotificationApi
import dao.ApplicationDao

class NotificationRepository(
    private val notificationApi: NotificationApi,
    internal val notificationsCacheDao: ApplicationDao,
) {



}
