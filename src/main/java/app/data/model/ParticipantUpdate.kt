package app.data.model

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.LastPassing
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Positions
import nu.veldezo.shared.data.model.Gender

/**
 * An update about a participant.
 *
 * @property isFollowing `true` if the participant is tagged as 'follow'.
 * @property isLinkedParticipant whether this participant is the linked participant.
 * @property gpsEnabled whether the participant has GPS enabled, or `null` when not known.
 * @property pausedAt the timestamp when the participant paused.
 */
data class ParticipantUpdate(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val chipCode: String?,
    val startNumber: String?,
    val start: ZonedDateTime,
    val finishTime: ZonedDateTime?,
    val raceId: Long,
    val raceDistance: Double,
    val currentPosition: Int?,
    val gender: Gender?,
    val state: ParticipantState,
    val positions: Positions,
    val speed: Double,
    val isFollowing: Boolean,
    val lastPassing: LastPassing?,
    val isLinkedParticipant: Boolean,
    val gpsEnabled: Boolean?,
    val pausedAt: ZonedDateTime?
)
