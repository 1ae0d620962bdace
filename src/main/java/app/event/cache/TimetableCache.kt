/*
 * Keeps a race's timetable items together with that race's id.
 */
package app.event.cache

import nu.veldezo.event_core.data.model.TimetableItem

data class TimetableCache(
    @JvmField
    val raceId: Long,
    @JvmField
    val items: List<TimetableItem>
)
