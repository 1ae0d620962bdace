package app.event.cache

import nu.veldezo.event_core.data.model.TimetableItem

data class TimetableCache(
    val raceId: Long,
    val items: List<TimetableItem>
)
