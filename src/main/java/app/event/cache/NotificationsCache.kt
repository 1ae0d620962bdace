package app.event.cache

import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Notification

data class NotificationsCache(
    val eventId: Long = ActiveEvent.raceId,
    val notifications: List<Notification> = emptyList()
)
