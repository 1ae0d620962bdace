/*
 * Carries optional event search criteria, each null when unused, with an id that defaults to -1.
 * hasAnyFilter reports whether any criterion other than the text query and the sort settings is
 * set.
 */
package app.event.cache

import java.time.ZonedDateTime
import country.Country
import nu.veldezo.event_core.data.model.EventFilterRadius
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

data class EventFilter(
    @JvmField
    val id: Int = -1,
    @JvmField
    val query: String? = null,
    @JvmField
    val sports: List<Sport>? = null,
    @JvmField
    val date: DateRange? = null,
    @JvmField
    val dateAfter: ZonedDateTime? = null,
    @JvmField
    val country: Country? = null,
    @JvmField
    val distances: List<Int>? = null,
    @JvmField
    val states: List<RaceState>? = null,
    @JvmField
    val radius: EventFilterRadius? = null,
    @JvmField
    val sortBy: List<String>? = null,
    @JvmField
    val sortDesc: Boolean? = null
) {

    /**
     * True if there are any active filters
     */
    fun hasAnyFilter(): Boolean {
        // Only a null check is done, so an empty list still counts as active. A query or a sort
        // order alone gives false.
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
