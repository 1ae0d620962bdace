package nu.veldezo.event_core.data.model

import m9.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantProfile(
    val avatar_url: String?,
    val is_private: Boolean,
)
