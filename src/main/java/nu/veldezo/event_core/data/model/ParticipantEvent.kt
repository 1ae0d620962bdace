/*
 * Holds an event's numeric id and name, both required in JSON.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantEvent(
    val id: Long,
    val name: String,
)
