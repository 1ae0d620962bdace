/*
 * Pairs a required numeric id with an optional pin for JSON mapping.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CyviRex(
    val id: Long,

    val pin: String?,
)
