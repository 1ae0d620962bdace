/*
 * Pairs an event category with a count for a show-all listing.
 */
package showall

import nu.veldezo.event_core.data.model.EventCategory

data class ShowAllItem(
    val category: EventCategory,
    val count: Int,
)
