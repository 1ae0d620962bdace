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
    @JvmField
    val id: Long,
    @JvmField
    val firstName: String,
    @JvmField
    val lastName: String,
    @JvmField
    val chipCode: String?,
    @JvmField
    val startNumber: String?,
    @JvmField
    val start: ZonedDateTime,
    @JvmField
    val finishTime: ZonedDateTime?,
    @JvmField
    val raceId: Long,
    @JvmField
    val raceDistance: Double,
    @JvmField
    val currentPosition: Int?,
    @JvmField
    val gender: Gender?,
    @JvmField
    val state: ParticipantState,
    @JvmField
    val positions: Positions,
    @JvmField
    val speed: Double,
    @JvmField
    val isFollowing: Boolean,
    @JvmField
    val lastPassing: LastPassing?,
    @JvmField
    val isLinkedParticipant: Boolean,
    @JvmField
    val gpsEnabled: Boolean?,
    @JvmField
    val pausedAt: ZonedDateTime?
)
