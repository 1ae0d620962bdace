package app.repository.coroutines

import app.api.NotificationApi
import app.dao.NotificationsCacheDao

class NotificationRepository(
    private val notificationApi: NotificationApi,
    private val notificationsCacheDao: NotificationsCacheDao,
) {



}
