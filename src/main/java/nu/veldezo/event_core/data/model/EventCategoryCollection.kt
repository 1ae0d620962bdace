/*
 * Pairs an event category with a separate count and its events, where items defaults to an empty
 * list.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventCategoryCollection(
    val category: EventCategory,
    val count: Int,
    val items: List<Event> = emptyList(),
)
