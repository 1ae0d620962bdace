/*
 * Holds an optional linked participant and an optional link for it.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingMeta(
    val linkedParticipant: Participant?,
    val linkedParticipantLink: String?,
)
