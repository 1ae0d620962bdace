/*
 * Moshi-mapped sponsor group with an id, optional title and description, and its sponsors,
 * defaulting to none.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SponsorCategory(
    @JvmField
    val id: Long = 0L,

    @JvmField
    val title: String?,

    @JvmField
    val items: List<Sponsor> = emptyList(),

    @JvmField
    val description: String?
)
