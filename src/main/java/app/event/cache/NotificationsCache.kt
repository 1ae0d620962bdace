/*
 * Holds notifications for one event. By default the id is ActiveEvent.raceId, read when each
 * instance is constructed, and the list is empty.
 */
package app.event.cache

import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Notification

data class NotificationsCache(
    @JvmField
    val eventId: Long = ActiveEvent.raceId,
    @JvmField
    val notifications: List<Notification> = emptyList()
)
