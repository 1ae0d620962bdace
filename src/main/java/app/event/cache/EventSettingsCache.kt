/*
 * Holds one event's settings together with the id of that event.
 */
package app.event.cache

import nu.veldezo.event_core.data.model.EventSettings

data class EventSettingsCache(
    @JvmField
    val eventId: Long,
    @JvmField
    val settings: EventSettings
)
