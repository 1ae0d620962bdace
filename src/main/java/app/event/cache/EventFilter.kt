package app.event.cache

import java.time.ZonedDateTime
import country.Country
import nu.veldezo.event_core.data.model.EventFilterRadius
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

data class EventFilter(
    val id: Int = -1,
    val query: String? = null,
    val sports: List<Sport>? = null,
    val date: DateRange? = null,
    val dateAfter: ZonedDateTime? = null,
    val country: Country? = null,
    val distances: List<Int>? = null,
    val states: List<RaceState>? = null,
    val radius: EventFilterRadius? = null,
    val sortBy: List<String>? = null,
    val sortDesc: Boolean? = null
) {

    /**
     * True if there are any active filters
     */
    fun hasAnyFilter(): Boolean {
        return listOf(
            sports,
            date,
            dateAfter,
            country,
            distances,
            states,
            radius
        ).any { it != null }
    }
}
