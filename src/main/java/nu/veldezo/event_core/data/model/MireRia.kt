/*
 * Holds the today, upcoming and finished event collections together with per-sport and per-country
 * count lists. The id defaults to -1 and both lists default to empty.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MireRia(
    @JvmField
    val id: Int = -1,
    @JvmField
    val sports: List<SportCount> = emptyList(),
    @JvmField
    val today: EventCategoryCollection,
    @JvmField
    val upcoming: EventCategoryCollection,
    @JvmField
    val finished: EventCategoryCollection,
    @JvmField
    val countries: List<CountryCount> = emptyList(),
)
