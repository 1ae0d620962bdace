/*
 * Retrofit interface for an event's notifications: paged listing, an unread summary, and marking
 * one or all as read. The mark calls return Unit, so only the status matters, and a non-2xx status
 * makes them throw.
 */
package app.api

import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.NotificationsUnread
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface NotificationApi {

    /**
     * An absolute URL replaces the base URL, and a relative one is resolved against it.
     */
    @GET
    suspend fun getNotificationsByUrl(
        @Url url: String,
    ): PagedCollection<Notification>

    @GET("events/{eventId}/notifications")
    suspend fun getNotifications(
        @Path("eventId") eventId: Long,
    ): PagedCollection<Notification>

    @POST("events/{eventId}/notifications/{id}/read")
    suspend fun markNotificationRead(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
    )

    @POST("events/{eventId}/notifications/read-all")
    suspend fun markAllNotificationsRead(
        @Path("eventId") eventId: Long,
    )

    @GET("events/{eventId}/notifications/unread")
    suspend fun getUnreadNotifications(
        @Path("eventId") eventId: Long,
    ): NotificationsUnread

}
