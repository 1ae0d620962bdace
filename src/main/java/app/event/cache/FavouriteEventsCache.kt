package app.event.cache

import nu.veldezo.event_core.data.model.Event

data class FavouriteEventsCache(
    val id: Int = -1,
    val events: List<Event> = emptyList()
)
