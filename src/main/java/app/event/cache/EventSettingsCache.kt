package app.event.cache

import nu.veldezo.event_core.data.model.EventSettings

data class EventSettingsCache(
    val eventId: Long,
    val settings: EventSettings
)
