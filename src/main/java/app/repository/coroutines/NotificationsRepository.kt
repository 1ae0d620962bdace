/*
 * Loads paged notifications for the active event and keeps them in an application cache. A refresh
 * fetches the first page and overwrites the cache, and a page fetched by URL is appended to what
 * is cached. Both return the fetched page's pagination, or null when dataOrNull gives no data.
 */
package app.repository.coroutines

import app.api.NotificationApi
import dao.ApplicationDao
import app.event.cache.NotificationsCache
import app.ext.apiCall
import app.ext.dataOrNull
import eventapp.ActiveEvent

open class NotificationsRepository(
    internal val notificationApi: NotificationApi,
    internal val notificationsCacheDao: ApplicationDao
) {

    suspend fun retrieve() = apiCall {
        notificationApi.getNotifications(ActiveEvent.raceId).also { notificationList ->
            notificationsCacheDao.saveNotifications(NotificationsCache(notifications = notificationList.items))
        }
    }

    /**
     * The unread result is returned as received, and nothing is cached.
     */
    suspend fun retrieveUnreadCount() = apiCall {
        notificationApi.getUnreadNotifications(ActiveEvent.raceId)
    }

    suspend fun retrieveWithUrl(url: String) = apiCall {
        notificationApi.getNotificationsByUrl(url)
    }

    // Retrieves the first page into the cache, returning its pagination
    suspend fun refreshNotifications() = retrieve().dataOrNull()?.pagination

    // Retrieves the page at url and appends it to the cached notifications, returning its pagination
    suspend fun loadNextNotifications(url: String) = retrieveWithUrl(url).dataOrNull()?.also { page ->
        val cached = notificationsCacheDao.getNotifications(ActiveEvent.raceId)?.notifications ?: emptyList()
        // With no cache yet, the elvis yields an empty list, so the page alone is stored, and the
        // lookup is keyed by the active event's raceId.
        notificationsCacheDao.saveNotifications(NotificationsCache(notifications = cached + page.items))
    }?.pagination
}
