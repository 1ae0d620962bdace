/*
 * Response listing followed participants; when built without arguments, linkedParticipant is null
 * and participants is empty.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowingResponse(
  val linkedParticipant: Participant? = null,
  val participants: List<Participant> = emptyList(),
)
