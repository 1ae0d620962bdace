/*
 * Links a ranking and an event to a name and a string-to-string parameter map.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalveZo(
    @JvmField
    val rankingId: Long,
    @JvmField
    val eventId: Long,
    @JvmField
    val name: String,
    @JvmField
    val parameters: Map<String, String>,
)
