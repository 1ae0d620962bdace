package app.repository.coroutines

import app.api.NotificationApi
import dao.ApplicationDao
import app.event.cache.NotificationsCache
import app.ext.apiCall
import eventapp.ActiveEvent

class NotificationsRepository(
    internal val notificationApi: NotificationApi,
    private val notificationsCacheDao: ApplicationDao
) {

    suspend fun retrieve() = apiCall {
        notificationApi.getNotifications(ActiveEvent.raceId).also { notificationList ->
            notificationsCacheDao.saveNotifications(NotificationsCache(notifications = notificationList.items))
        }
    }

    suspend fun retrieveUnreadCount() = apiCall {
        notificationApi.getUnreadNotifications(ActiveEvent.raceId)
    }

    suspend fun retrieveWithUrl(url: String) = apiCall {
        notificationApi.getNotificationsByUrl(url)
    }
}
