package nu.veldezo.event_core.data.model

import m9.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantEvent(
    val id: Long,
    val name: String,
)
