package app.event.cache

import nu.veldezo.event_core.data.model.EventSettings

data class AnonymousSettings(
    val eventId: Long,
    val settings: EventSettings
)
