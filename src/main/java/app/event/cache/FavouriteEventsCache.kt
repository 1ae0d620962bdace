/*
 * Holds a list of events, empty by default, under an id defaulting to -1.
 */
package app.event.cache

import nu.veldezo.event_core.data.model.Event

data class FavouriteEventsCache(
    @JvmField
    val events: List<Event> = emptyList(),
    @JvmField
    val id: Int = -1,
)
