/*
 * Holds a participant's optional avatar URL and a required privacy flag.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantProfile(
    val avatarUrl: String?,
    val isPrivate: Boolean,
)
