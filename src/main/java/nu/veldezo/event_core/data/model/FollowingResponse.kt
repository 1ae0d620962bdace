package nu.veldezo.event_core.data.model

import m9.j_2

@j_2(generateAdapter = true)
data class FollowingResponse(
  val linked_participant: Participant? = null,
  val participants: List<Participant> = emptyList(),
)
