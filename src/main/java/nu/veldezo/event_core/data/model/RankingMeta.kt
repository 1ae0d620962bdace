package nu.veldezo.event_core.data.model

import m9.JsonClass

@JsonClass(generateAdapter = true)
data class RankingMeta(
    val linked_participant: Participant?,
    val linked_participant_link: String?,
)
